/*
 * Binds a list of WorkModel items, each row showing only the image at the item's path in R.id.img
 * through Glide, with a placeholder until it loads. Rows have no click handling or selection state
 * here.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.WorkModel;

import mqmh.xin.sjiawe.R;

public class Ta1Adapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    public Ta1Adapter() {
        super(R.layout.item_ta1);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel item) {
        Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
