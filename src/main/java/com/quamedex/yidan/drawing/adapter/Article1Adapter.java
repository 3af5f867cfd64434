/*
 * Binds each DataModel into an item_article1 row: Glide loads the image with ic_empty shown until
 * it arrives, the title and content fill two text views, and the row shows its 1-based list
 * position as a rank number.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

public class Article1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Article1Adapter() {
        super(R.layout.item_article1);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel model) {
        Glide.with(getContext())
                .load(model.img)
                .placeholder(R.mipmap.ic_empty)
                .into(((ImageView) holder.getView(R.id.img)));
        holder.setText(R.id.title, model.title);
        holder.setText(R.id.des, model.content);
        // getAdapterPosition is 0-based, so adding one makes the third row read "3"; the number is
        // turned into text by concatenating an empty string.
        holder.setText(R.id.num, (holder.getAdapterPosition() + 1) + "");
    }
}
