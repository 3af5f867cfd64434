/*
 * Binds each AudioModel in the list given at construction to an item_dub row. Glide loads the
 * model's img into the row's image view, and the model's title is written as the row's text.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.AudioModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class AudioAdapter
        extends BaseQuickAdapter<AudioModel, BaseViewHolder> {

    public AudioAdapter(List<AudioModel> data) {
        super(R.layout.item_dub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioModel item) {
        // The ic_empty placeholder stays in the image view until Glide finishes loading img.
        Glide.with(getContext())//
                .load(item.img)//
                .placeholder(R.mipmap.ic_empty)//
                .into((ImageView) helper.getView(R.id.img));

        helper.setText(R.id.title, item.title);
    }
}
