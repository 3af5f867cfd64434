/*
 * Shows PictureModel entries as item_picture thumbnails: Glide loads each stored picture path and
 * shows ic_empty until the image arrives.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.PictureModel;

import mqmh.xin.sjiawe.R;

public class PictureAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureModel model) {
        Glide.with(getContext())
                .load(model.getPicPath())
                .placeholder(R.mipmap.ic_empty)
                .into(((ImageView) holder.findView(R.id.img)));
    }
}
