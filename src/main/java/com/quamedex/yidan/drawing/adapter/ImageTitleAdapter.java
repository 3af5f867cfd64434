/*
 * Banner adapter with one page per folder. The picture is the first stored picture for that
 * folder, read from the LitePal database, and the captions are the folder name and time. A folder
 * with no stored pictures gets a default album image instead.
 */
package com.quamedex.yidan.drawing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.n.j;
import com.quamedex.yidan.drawing.entity.FolderModel;
import com.quamedex.yidan.drawing.entity.PictureModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

public class ImageTitleAdapter extends BannerAdapter<FolderModel, ImageTitleAdapter.TitleHolder> {

    public ImageTitleAdapter(List<FolderModel> mDatas) {
        super(mDatas);

    }

    @Override
    public void onBindView(TitleHolder holder, FolderModel data, int position, int size) {

        // Runs a database query on every bind, on the thread that binds views, and matches
        // pictures by the folder name string.
        List<PictureModel> picModels = LitePal.where("folderName=?", data.getFolderName()).find(PictureModel.class);

        // A folder with three pictures shows the first row the query returns. With zero rows the
        // default image is set directly, which also replaces any picture left over from a recycled
        // page.
        if (picModels.size() > 0) {

            Glide.with(holder.itemView)
                    .load(picModels.get(0).getPicPath())
                    .c0(true)
                    .e(j.b)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.mipmap.album_default);    //文件夹无图片显示默认图片
        }

        holder.titleView.setText(data.getFolderName());
        holder.descView.setText(data.getTime());
    }

    @Override
    public TitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.banner_image_title, parent, false)
        );
    }

    /**
     * Finds the image and both caption views once, so binding only sets their content.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TextView titleView;
        public TextView descView;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img);

            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.des);
        }
    }
}
