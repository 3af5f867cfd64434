/*
 * Shows strings as selectable page titles and marks the chosen one through the title view's
 * selected state, so the layout can restyle it.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class ChoicePageAdapter extends SelectableAdapter<String, BaseViewHolder> {

    public ChoicePageAdapter(List<String> data) {
        super(R.layout.item_choice_page, data);
        // The first entry starts out selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        boolean selected = selectedPosition == getItemPosition(item);
        helper.getView(R.id.title).setSelected(selected);
    }

}
