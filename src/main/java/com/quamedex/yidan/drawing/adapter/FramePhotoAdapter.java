/*
 * Lists the frame entries from LightModel.Companion.getFrameModel() as item_frame_photo rows. Each
 * row shows its check icon when its position matches selectedPosition and its plain icon
 * otherwise.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.LightModel;

import mqmh.xin.sjiawe.R;

public final class FramePhotoAdapter
        extends SelectableAdapter<LightModel, BaseViewHolder> {

    public FramePhotoAdapter() {
        super(R.layout.item_frame_photo, LightModel.Companion.getFrameModel());
        // Starts at -1, so every entry shows getIcon() unless getItemPosition(item) returns -1.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, LightModel item) {
        // Only the image reflects selection, and a row shows a new selectedPosition only when it
        // is bound again.
        helper.setImageResource(R.id.iv_item, getItemPosition(item) == selectedPosition ? item.getCheckIcon() : item.getIcon());
    }
}
