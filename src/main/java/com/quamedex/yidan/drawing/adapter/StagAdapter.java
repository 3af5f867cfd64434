/*
 * Shows DataModel images in item_stag cells, loaded by Glide with ic_empty as placeholder; no text
 * is bound.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

public class StagAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public StagAdapter() {
        super(R.layout.item_stag);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into(((ImageView) helper.findView(R.id.img)));
    }
}
