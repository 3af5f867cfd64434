/*
 * Lists the camera filters as icons, with a check mark on the selected one; the selection index
 * and its bookkeeping come from SelectableAdapter.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lib.camera.core.helper.filter.FilterIcons;
import lib.camera.core.helper.filter.FilterList;
import lib.camera.core.render.gl.filter.FilterType;

import java.util.Arrays;

import mqmh.xin.sjiawe.R;

public class CameraFilterAdapter extends SelectableAdapter<FilterType, BaseViewHolder> {

    public CameraFilterAdapter(int selected) {
        // the first filter is left out of the list
        super(R.layout.item_camera_filter, Arrays.asList(FilterList.FILTERS).subList(1, FilterList.FILTERS.length));
        // The index refers to the shortened list, so 0 selects FILTERS[1]; callers that work with
        // FILTERS indexes have to shift by one.
        selectedPosition = selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterType item) {
        holder.setImageResource(R.id.iv_item, FilterIcons.getIcon(item));
        // Compares the item's position, not the item itself, with selectedPosition.
        holder.setVisible(R.id.check, selectedPosition == getItemPosition(item));
    }

}
