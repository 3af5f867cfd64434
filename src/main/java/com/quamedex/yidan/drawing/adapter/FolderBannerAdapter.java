/*
 * Feeds a banner with one page per FolderModel. Each page shows a cover from the folder's first
 * stored picture, or a default image when the folder has none, plus the folder name and its time
 * text. onCreateHolder inflates banner_image_title and keeps its three views in a
 * BannerViewHolder. onBindView then fills those views for each page.
 */
package com.quamedex.yidan.drawing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamedex.yidan.drawing.entity.FolderModel;
import com.quamedex.yidan.drawing.entity.PictureModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

public class FolderBannerAdapter extends BannerAdapter<FolderModel, FolderBannerAdapter.BannerViewHolder> {

    public FolderBannerAdapter(List<FolderModel> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, FolderModel data, int position, int size) {
        // Every bind queries the LitePal database on the binding thread, finding PictureModel rows
        // whose folderName equals this folder's name.
        List<PictureModel> pictures = LitePal.where("folderName=?", data.getFolderName()).find(PictureModel.class);
        if (pictures.size() > 0) {
            // Skipping both the memory cache and the disk cache makes Glide read the cover file
            // again on every bind. A different picture saved under the same path therefore shows
            // up.
            Glide.with(holder.itemView).load(pictures.get(0).getPicPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
        }
        else {
            // clear cancels any earlier load still aimed at this recycled view, so that load
            // cannot overwrite the default image set on the next line.
            Glide.with(holder.itemView).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.album_default);
        }

        holder.title.setText(data.getFolderName());
        holder.description.setText(data.getTime());
    }

    //自定义的ViewHolder，可以方便的内部获取控件
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title, description;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.des);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the item view itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }
}
