package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.WorkModel;

import mqmh.xin.sjiawe.R;

/**
 * Work thumbnails. The path must be non-null, since equals is called on it.
 */
public class PhotoAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    public PhotoAdapter() {
        super(R.layout.item_photo);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkModel model) {
        // A path of "0" marks an entry that shows the fixed dz1_6 image and no title; a reused row
        // drops its pending load and old title first.
        if (model.getPath().equals("0")) {
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.img));
            holder.setImageResource(R.id.img, R.mipmap.dz1_6);
            holder.setText(R.id.title, "");
        } else {
            holder.setText(R.id.title, model.getTitle());
            Glide.with(getContext())
                    .load(model.getPath())
                    .into(((ImageView) holder.getView(R.id.img)));
        }
    }
}
