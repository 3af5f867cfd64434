/*
 * Works like the DataModel image list but for plain strings: each string goes straight to Glide as
 * the image source, with a placeholder shown until it loads.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mqmh.xin.sjiawe.R;

public class ImageAdapter3 extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter3() {
        super(R.layout.item_image2);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.iv));
    }
}
