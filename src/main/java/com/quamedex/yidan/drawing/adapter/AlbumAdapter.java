/*
 * Binds each album folder to a row showing its name, a cover taken from the first stored picture
 * in that folder, and a photo count. Both come from a LitePal query run on every bind.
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

public class AlbumAdapter extends BaseQuickAdapter<FolderModel, BaseViewHolder> {
    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderModel item) {
        holder.setText(R.id.title,item.getFolderName());

        // This query runs on each bind on the main thread, and it matches folderName exactly.
        List<PictureModel> pictureModels = LitePal.where("folderName=?",item.getFolderName()).find(PictureModel.class);
        String num = "0 张";
        // With 3 matches, the row shows "3 张" and the first result's image. With none, it shows "0
        // 张" and the default icon, which is set directly so a recycled row does not keep an old
        // cover.
        if (pictureModels.size()>0) {
            Glide.with(getContext()).load(pictureModels.get(0).getPicPath())
                    .placeholder(R.mipmap.album_item_ic)
                    .into((ImageView) holder.getView(R.id.img));
            num = pictureModels.size()+" 张";
        }else {
            holder.setImageResource(R.id.img,R.mipmap.album_item_ic);
        }

        holder.setText(R.id.des, num);
    }
}
