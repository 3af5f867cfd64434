/*
 * Lists picked media files for compression. Each row shows a Glide thumbnail, the file name, and a
 * line with the size and dimensions.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doris.media.picker.model.MediaModel;

import mqmh.xin.sjiawe.R;

public class CompressAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public CompressAdapter() {
        super(R.layout.item_compress);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        ImageView iv_item1 = holder.getView(R.id.iv_item1);
        Glide.with(getContext()).load(item.getPath()).into(iv_item1);
        holder.setText(R.id.tv_item1,item.getName());
        // For size 2048 at 800 by 600, the text reads "2048，800*600". The size is printed raw,
        // with no unit.
        holder.setText(R.id.tv_item2,item.getSize()+"，"+item.getWidth()+"*"+item.getHeight());
    }
}
