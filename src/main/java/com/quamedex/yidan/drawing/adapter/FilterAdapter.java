package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import h.o.a.k.b.a;
import h.o.a.l.b.c.b;

import mqmh.xin.sjiawe.R;

public final class FilterAdapter
        extends SelectableAdapter<b, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter, l.t.d_2.x(a.a));
        selectedPosition = 0;
    }

    @Override
    protected void j(BaseViewHolder helper, b item) {
        helper.setImageResource(R.id.iv_item, h.o.a.k.b.b.b(item));
        helper.setText(R.id.tv_item, h.o.a.k.b.b.a(item));
        // Visibility is set to true or false on every bind, so a reused holder does not keep an
        // old check mark.
        helper.setVisible(R.id.check, A(item) == selectedPosition);
    }
}
