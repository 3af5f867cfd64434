/*
 * Shows sticker categories as icons and swaps to an item's check icon when it is the selected one.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.StickerModel;

import mqmh.xin.sjiawe.R;

public final class StickerTypeAdapter extends SelectableAdapter<StickerModel, BaseViewHolder> {

    public StickerTypeAdapter() {
        super(R.layout.item_sticker_type, StickerModel.Companion.getStickerTypeModel());
        // Starts with no category selected, so every item shows its plain icon.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerModel item) {
        holder.setImageResource(R.id.iv_item, getItemPosition(item) == selectedPosition ? item.getCheckIcon() : item.getIcon());
    }
}
