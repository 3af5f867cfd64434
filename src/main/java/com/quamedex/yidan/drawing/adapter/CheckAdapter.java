/*
 * Lists strings and marks one as chosen. The chosen row's title is drawn as selected and its check
 * mark is shown.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public CheckAdapter(List<String> strings) {
        super(R.layout.item_check,strings);
        // The first item starts out selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.title, item);
        // The row's state follows selectedPosition, so setSelectedPosition changes what is drawn
        // when it redraws the old and new rows.
        boolean selected = selectedPosition == getItemPosition(item);
        holder.getView(R.id.title).setSelected(selected);
        holder.setVisible(R.id.check, selected);
    }

}
