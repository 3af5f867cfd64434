/*
 * Lists the TurnModel.getTurnModel() entries as icon-and-title rows. The icon and title share one
 * colour: a purple for the selected row and white for all others. The first entry starts out
 * selected.
 */
package com.quamedex.yidan.drawing.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.TurnModel;

import mqmh.xin.sjiawe.R;

public class TurnAdapter
        extends SelectableAdapter<TurnModel, BaseViewHolder> {

    public TurnAdapter() {
        super(R.layout.item_turn, TurnModel.getTurnModel());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, TurnModel item) {
        ImageView iv_item1 = holder.getView(R.id.iv_item1);
        TextView tv_item = holder.getView(R.id.tv_item);

        iv_item1.setImageResource(item.getIcon());
        tv_item.setText(item.getTitle());

        int color;
        if (getItemPosition(item) == selectedPosition) {
            // parseColor turns the hex string into an ARGB int on every bind of the selected row.
            color = Color.parseColor("#7333E3");
        }
        else {
            color = Color.WHITE;
        }
        // The colour filter tints the icon's pixels, so the drawable's own colours give way to the
        // chosen one.
        iv_item1.setColorFilter(color);
        tv_item.setTextColor(color);
    }
}
