/*
 * Shows each edit function as its icon resource in item_edit_fun rows. The base adapter tracks the
 * single selection, and the protected constructor limits creation to this package and subclasses.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.BtnModel;

import mqmh.xin.sjiawe.R;

public class EditFunAdapter extends BaseCheckPositionAdapter<BtnModel, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {
        holder.setImageResource(R.id.img,item.img);
    }

    protected EditFunAdapter() {
        super(R.layout.item_edit_fun);
    }
}
