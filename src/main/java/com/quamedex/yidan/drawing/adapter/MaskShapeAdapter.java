/*
 * Shows the mask shapes from StickerModel as icons, tinted one color when selected and grey
 * otherwise; the selection is kept by SelectableAdapter.
 */
package com.quamedex.yidan.drawing.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.StickerModel;

import mqmh.xin.sjiawe.R;

public final class MaskShapeAdapter extends SelectableAdapter<StickerModel, BaseViewHolder> {

    public MaskShapeAdapter() {
        super(R.layout.item_mask_shape, StickerModel.Companion.getMaskShapeModel());
        // -1 means nothing is selected at first, so every icon is tinted grey and getSelectedItem
        // returns null.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerModel item) {
        ImageView imageView = holder.getView(R.id.iv_item);
        imageView.setImageResource(item.getIcon());
        imageView.setColorFilter(Color.parseColor(getItemPosition(item) == selectedPosition ? "#4E58F5" : "#989898"));
    }

}
