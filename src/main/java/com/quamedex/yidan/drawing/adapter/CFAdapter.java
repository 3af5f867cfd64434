/*
 * Shows each DataModel's image in an item_cf row using Glide, with an empty-state placeholder
 * while it loads.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

public class CFAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public CFAdapter() {
        super(R.layout.item_cf);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
    }
}
