/*
 * Shows a list of drawable resource ids, setting each one as the image of the row's R.id.img view;
 * the adapter keeps no other state.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mqmh.xin.sjiawe.R;

public class TabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }

    protected TabAdapter() {
        super(0);
    }
}
