package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lib.picker.core.model.ImageItem;

import java.util.ArrayList;

import mqmh.xin.sjiawe.R;

/**
 * Picked images loaded by path. No placeholder is set, so a row stays blank until loading ends.
 */
public class PicAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public PicAdapter(ArrayList<ImageItem> list) {
        super(R.layout.item_pic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        Glide.with(getContext())
                .load(item.getPath())
                .into(((ImageView) helper.getView(R.id.img)));
    }
}
