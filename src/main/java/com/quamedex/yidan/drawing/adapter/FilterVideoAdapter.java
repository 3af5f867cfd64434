/*
 * Fills filter rows with each entry's icon and title, with the first entry selected from the
 * start.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.FilterModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class FilterVideoAdapter extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {

    public FilterVideoAdapter(List<FilterModel> data) {
        super(R.layout.item_filter_video, data);
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setText(R.id.tv_item, item.getTitle());
        // The marker image shows only on the row at selectedPosition, so after the selection
        // changes, the old and new rows must be rebound before they show it.
        holder.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
    }
}
