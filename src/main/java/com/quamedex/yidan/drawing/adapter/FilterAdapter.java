/*
 * Lists every filter type in Constants.FILTER_TYPES as an item_filter row. FilterTypeHelper
 * supplies each row's thumbnail and name. A check mark shows on the row whose position equals the
 * selectedPosition inherited from SelectableAdapter.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.collections.ArraysKt;
import lib.magic.show.common.utils.Constants;
import lib.magic.show.common.utils.FilterTypeHelper;
import lib.magic.show.core.filter.type.FilterType;
import mqmh.xin.sjiawe.R;

public final class FilterAdapter
        extends SelectableAdapter<FilterType, BaseViewHolder> {

    public FilterAdapter() {
        // toMutableList copies the array into a mutable list that the adapter holds as its data.
        super(R.layout.item_filter, ArraysKt.toMutableList(Constants.FILTER_TYPES));
        // The first filter starts out selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterType item) {
        helper.setImageResource(R.id.iv_item, FilterTypeHelper.filterTypeToThumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.filterTypeToName(item));
        helper.setVisible(R.id.check, getItemPosition(item) == selectedPosition);
    }
}
