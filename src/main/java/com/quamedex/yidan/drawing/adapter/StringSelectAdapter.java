/*
 * Shows strings as a single-choice list with a check mark, with the first entry selected at start.
 */
package com.quamedex.yidan.drawing.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class StringSelectAdapter extends SelectableAdapter<String, BaseViewHolder> {

    public StringSelectAdapter(List<String> data) {
        super(R.layout.item_check, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        View titleView;
        boolean selected;
        // Both branches fetch the same view and differ only in the flag, which drives both the
        // title's selected state and whether the check is visible.
        if (selectedPosition == getItemPosition(item)) {
            titleView = helper.getView(R.id.title);
            selected = true;
        } else {
            titleView = helper.getView(R.id.title);
            selected = false;
        }
        titleView.setSelected(selected);
        helper.setVisible(R.id.check, selected);
    }

}
