package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mqmh.xin.sjiawe.R;

/**
 * Image-only rows whose items are plain strings rather than DataModel. Each string is passed
 * straight to s().
 */
public class Image2Adapter
        extends a<String, BaseViewHolder> {

    public Image2Adapter() {
        super(R.layout.item_image2);
    }

    @Override
    protected void j(BaseViewHolder helper, String item) {
        b.u(q())//
                .s(item)//
                .V(R.mipmap.ic_empty)//
                .v0((ImageView) helper.findView(R.id.iv));
    }
}
