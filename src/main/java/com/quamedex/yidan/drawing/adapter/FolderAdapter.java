/*
 * Lists album folders, each with its name, a cover image and a picture count. The cover and the
 * count come from a LitePal query that runs each time a row is bound.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.FolderModel;
import com.quamedex.yidan.drawing.entity.PictureModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

public class FolderAdapter extends BaseQuickAdapter<FolderModel, BaseViewHolder> {

    public FolderAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderModel model) {
        holder.setText(R.id.title, model.getFolderName());

        // Matches PictureModel rows by folder name; the first match becomes the cover and the list
        // size becomes the count, so 5 rows show "5 张".
        List<PictureModel> list = LitePal.where("folderName=?", model.getFolderName()).find(PictureModel.class);
        if (list.size() > 0) {
            Glide.with(getContext())
                    .load(list.get(0).getPicPath())
                    .placeholder(R.mipmap.album_item_ic)
                    .into(((ImageView) holder.getView(R.id.img)));
            holder.setText(R.id.des, list.size() + " 张");
        } else {
            // Clearing cancels any Glide load left over from an earlier folder in this recycled
            // row, so that load cannot overwrite the default icon.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.img));
            holder.setImageResource(R.id.img, R.mipmap.album_item_ic);
            holder.setText(R.id.des, "0 张");
        }
    }
}
