/*
 * Lists dubbing audio entries, each with a cover image loaded by Glide and a title.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.AudioModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class DubAdapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {
    public DubAdapter(List<AudioModel> audioModelList) {
        // The list passed in becomes the adapter's data, so later changes to it must be followed
        // by a notify call.
        super(R.layout.item_dub,audioModelList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AudioModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title,item.title);
    }
}
