/*
 * Loads one image per DataModel into an item_image row. Glide uses img as the source when it is
 * non-empty and falls back to content when it is not.
 */
package com.quamedex.yidan.drawing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

public class ImageAdapter
        extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        ImageView imageView = helper.findView(R.id.img);
        com.bumptech.glide.RequestManager request;
        String content;
        // TextUtils.isEmpty treats null and the empty string alike. For example, with img null and
        // content set to a file path, that path is loaded.
        if (TextUtils.isEmpty(item.img)) {
            request = Glide.with(getContext());
            content = item.content;
        }
        else {
            request = Glide.with(getContext());
            content = item.img;
        }
        // The two branches build the same request manager and differ only in the string they load.
        // ic_empty shows while that string loads.
        request.load(content)
                .placeholder(R.mipmap.ic_empty)
                .into(imageView);
    }
}
