/*
 * Shows each drawable resource id from the given list as the image of an item_zd1 row.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class IconAdapter
        extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public IconAdapter(List<Integer> data) {
        super(R.layout.item_zd1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The id is used as a drawable resource directly, so each entry must name a valid
        // drawable.
        helper.setImageResource(R.id.img, item);
    }
}
