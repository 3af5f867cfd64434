/*
 * Banner adapter that inflates an image-only page for each item and loads the item's content value
 * into it with Glide. The holder finds the ImageView once when it is created, so each bind only
 * starts a load.
 */
package com.quamedex.yidan.drawing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.n.j;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.youth.banner.adapter.BannerAdapter;

import mqmh.xin.sjiawe.R;

public class ImageTitle1Adapter extends BannerAdapter<DataModel, ImageTitle1Adapter.ImageHolder> {

    @Override
    public void onBindView(ImageHolder holder, DataModel data, int position, int size) {
        // Tying the request to the page view makes Glide follow that view's lifecycle.
        Glide.with(holder.itemView)
                .load(data.getContent())
                .c0(true)
                .e(j.b)
                .into(holder.imageView);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.banner_image_title1, parent, false)
        );
    }

    protected ImageTitle1Adapter() {
        super(null);
    }

    /**
     * Inner holder that finds its image view once; the banner_image_title1 layout must hold a view
     * with id img.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img);

        }
    }
}
