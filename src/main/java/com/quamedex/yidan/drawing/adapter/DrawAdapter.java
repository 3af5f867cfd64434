/*
 * Shows each saved work's image path in an item_draw row. Glide loads the image with an
 * empty-state placeholder.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.WorkModel;

import mqmh.xin.sjiawe.R;

public class DrawAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {
    public DrawAdapter() {
        super(R.layout.item_draw);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkModel item) {
        Glide.with(getContext()).load(item.getPath()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
    }
}
