/*
 * Shows the PhotoData items from the given list as item_pic thumbnails, which Glide loads from
 * each item's URI with no placeholder.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.hw.photomovie.model.PhotoData;

import java.util.ArrayList;

import mqmh.xin.sjiawe.R;

public class PicAdapter extends BaseQuickAdapter<PhotoData, BaseViewHolder> {

    public PicAdapter(ArrayList<PhotoData> list) {
        super(R.layout.item_pic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoData item) {
        Glide.with(getContext())
                .load(item.getUri())
                .into(((ImageView) helper.getView(R.id.img)));
    }
}
