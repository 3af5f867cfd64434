/*
 * Shows each camera-work entry's image path in the same item_draw layout that DrawAdapter uses.
 * Glide loads the image with an empty-state placeholder.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.CamerworkModel;

import mqmh.xin.sjiawe.R;

public class ComerworkAdapter extends BaseQuickAdapter<CamerworkModel, BaseViewHolder> {
    public ComerworkAdapter() {
        super(R.layout.item_draw);
    }

    @Override
    protected void convert(BaseViewHolder holder, CamerworkModel item) {
        Glide.with(getContext()).load(item.getPath()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
    }
}
