package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mqmh.xin.sjiawe.R;

/**
 * Image-only rows whose items are plain strings rather than DataModel. Each string is passed
 * straight to load().
 */
public class Image2Adapter
        extends BaseQuickAdapter<String, BaseViewHolder> {

    public Image2Adapter() {
        super(R.layout.item_image2);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext())//
                .load(item)//
                .placeholder(R.mipmap.ic_empty)//
                .into((ImageView) helper.findView(R.id.iv));
    }
}
