/*
 * Shows a row of icon buttons where the selected one uses its imgSel drawable and every other one
 * uses imgNor.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.BtnModel;

import mqmh.xin.sjiawe.R;

public class ImageFunAdapter extends BaseCheckPositionAdapter<BtnModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {

        // The drawable is picked at bind time, so only rebound rows show a new selection.
        int imgResId = selectedPosition == getItemPosition(item) ? item.imgSel : item.imgNor;
        holder.setImageResource(R.id.img, imgResId);
    }

    protected ImageFunAdapter() {
        super(0);
    }
}
