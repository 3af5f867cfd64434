package com.quamedex.yidan.drawing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

public class ImageAdapter
        extends a<DataModel, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void j(BaseViewHolder helper, DataModel item) {
        ImageView imageView = helper.findView(R.id.img);
        com.bumptech.glide.j_2 request;
        String content;
        // TextUtils.isEmpty covers both null and "". In either case item.content is loaded
        // instead, so content must be loadable the same way.
        if (TextUtils.isEmpty(item.img)) {
            request = b.u(q());
            content = item.content;
        }
        else {
            request = b.u(q());
            content = item.img;
        }
        request.s(content)
                .V(R.mipmap.ic_empty)
                .v0(imageView);
    }
}
