/*
 * Shows the given list of drawable resource ids, one per row, by setting each as the image of
 * R.id.img in the item_zd1 layout.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class Zd1Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public Zd1Adapter(List<Integer> list) {
        super(R.layout.item_zd1, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }
}
