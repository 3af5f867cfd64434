package com.quamedex.yidan.drawing.adapter;

import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class IconAdapter
        extends a<Integer, BaseViewHolder> {

    public IconAdapter(List<Integer> data) {
        super(R.layout.item_zd1, data);
    }

    @Override
    protected void j(BaseViewHolder helper, Integer item) {
        // The item is a drawable resource id, passed unchanged.
        helper.setImageResource(R.id.img, item);
    }
}
