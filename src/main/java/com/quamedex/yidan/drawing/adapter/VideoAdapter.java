/*
 * Binds VideoModel rows through Glide, which shows the placeholder image until item.img loads; no
 * state, selection or clicks are handled here. Its protected constructor limits creation to this
 * package and subclasses.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.VideoModel;

import mqmh.xin.sjiawe.R;

/**
 * Each VideoModel row loads item.img into R.id.img and sets item.title on R.id.title.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.title, item.title);
    }

    protected VideoAdapter() {
        super(0);
    }
}
