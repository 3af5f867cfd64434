/*
 * Lists the light entries from LightModel.Companion.getLightModel() as item_light rows. The
 * selected row uses its check icon as the background of fl_item and shows iv_item. Every other row
 * uses its plain icon and hides iv_item.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.LightModel;

import mqmh.xin.sjiawe.R;

public final class LightAdapter
        extends SelectableAdapter<LightModel, BaseViewHolder> {

    public LightAdapter() {
        super(R.layout.item_light, LightModel.Companion.getLightModel());
        // Starts at -1, so no entry shows the check icon or iv_item unless getItemPosition(item) returns -1.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, LightModel item) {
        boolean selected;
        if (getItemPosition(item) == selectedPosition) {
            selected = true;
            helper.setBackgroundResource(R.id.fl_item, item.getCheckIcon());
        }
        else {
            selected = false;
            helper.setBackgroundResource(R.id.fl_item, item.getIcon());
        }

        // Both branches end here, so a recycled row is always reset. A row that is not selected
        // hides iv_item while keeping its space.
        helper.setVisible(R.id.iv_item, selected);
    }
}
