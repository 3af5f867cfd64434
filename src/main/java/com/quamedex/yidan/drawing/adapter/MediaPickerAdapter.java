/*
 * Shows each picked MediaModel in an item_compress row. The row has a Glide thumbnail loaded from
 * the model's path, the model's name, and a line giving its size and pixel dimensions.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doris.media.picker.model.MediaModel;

import mqmh.xin.sjiawe.R;

public class MediaPickerAdapter
        extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MediaPickerAdapter() {
        // The adapter starts empty; media models are supplied to it after construction.
        super(R.layout.item_compress);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView icon = helper.getView(R.id.iv_item1);
        Glide.with(getContext())//
                .load(item.getPath())//
                .into(icon);
        helper.setText(R.id.tv_item1, item.getName());
        // Joins size, a full-width comma and width*height. For example, size 2048 with 1080 by
        // 1920 gives "2048，1080*1920".
        helper.setText(R.id.tv_item2, item.getSize() + "，" + item.getWidth() + "*" + item.getHeight());
    }
}
