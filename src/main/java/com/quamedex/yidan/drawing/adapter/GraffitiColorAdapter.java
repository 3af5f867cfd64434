/*
 * Shows each colour int from ColorUtils.getColors() as a swatch background, with qiv2_item visible
 * on the selected swatch. The first colour starts out selected.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.util.ColorUtils;

import mqmh.xin.sjiawe.R;

public class GraffitiColorAdapter
        extends SelectableAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ColorUtils.getColors());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setBackgroundColor(R.id.v_item, item);
        // If a colour appeared twice, getItemPosition would give both copies the same first index.
        holder.setVisible(R.id.qiv2_item, getItemPosition(item) == selectedPosition);
    }
}
