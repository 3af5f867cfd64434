/*
 * Shows FilterModel entries as item_filter_video rows with an icon and title, making iv_item2
 * visible only on the selected row. The first entry starts out selected.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.FilterModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class VideoFilterAdapter
        extends SelectableAdapter<FilterModel, BaseViewHolder> {

    public VideoFilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter_video, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setText(R.id.tv_item, item.getTitle());
        // Each bind sets iv_item2 either way, so a recycled row never keeps an old selection mark.
        holder.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
    }
}
