/*
 * Binds DataModel entries into item_mhua1 rows: Glide loads the image from getImg with ic_empty as
 * placeholder, and the title and content fill two text views.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.DataModel;

import mqmh.xin.sjiawe.R;

public class Mhua1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Mhua1Adapter() {
        super(R.layout.item_mhua1);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel model) {
        Glide.with(getContext())
                .load(model.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into(((ImageView) holder.getView(R.id.img)));
        holder.setText(R.id.title, model.title);
        holder.setText(R.id.des, model.content);
    }
}
