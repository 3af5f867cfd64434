/*
 * Uses Glide to load each DataModel's img into the iv view of an item_image3 row, with ic_empty as
 * the placeholder.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

public class Image3Adapter
        extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Image3Adapter() {
        // Only the layout is passed, so the adapter starts with no rows until data is given to it
        // later.
        super(R.layout.item_image3);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())//
                .load(item.img)//
                .placeholder(R.mipmap.ic_empty)//
                .into((ImageView) helper.findView(R.id.iv));
    }
}
