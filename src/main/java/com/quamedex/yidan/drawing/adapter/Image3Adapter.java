package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

/**
 * One image per DataModel, taken from item.img. Unlike ImageAdapter, it does not fall back to
 * item.content.
 */
public class Image3Adapter
        extends a<DataModel, BaseViewHolder> {

    public Image3Adapter() {
        super(R.layout.item_image3);
    }

    @Override
    protected void j(BaseViewHolder helper, DataModel item) {
        b.u(q())//
                .s(item.img)//
                .V(R.mipmap.ic_empty)//
                .v0((ImageView) helper.findView(R.id.iv));
    }
}
