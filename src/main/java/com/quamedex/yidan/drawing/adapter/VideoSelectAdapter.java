/*
 * Lists videos with a thumbnail, name and description, and lets the user pick one or tap it again
 * to clear it. convert styles each row from selectedPosition and wires its click to onItemClick.
 * onItemClick updates the index, redraws the affected rows and reports the pick to the listener,
 * or null when the pick is cleared.
 */
package com.quamedex.yidan.drawing.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class VideoSelectAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private OnVideoSelectListener listener;
    /**
     * -1 means no video is selected.
     */
    private int selectedPosition = -1;

    public VideoSelectAdapter(List<MediaModel> data) {
        super(R.layout.item_select, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView imageView = helper.getView(R.id.img);
        // Glide loads the item's path into the thumbnail and shows ic_empty until it arrives.
        Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into(imageView);

        TextView titleView = helper.getView(R.id.title);
        TextView desView = helper.getView(R.id.des);
        titleView.setText(item.getName());
        desView.setText(item.getDescription());

        int pos = getItemPosition(item);
        int icon;
        if (selectedPosition == pos) {
            // A selected row colors both texts with selectedColor and shows the select_video_sel
            // icon; other rows get black text and the select_video_nor icon.
            titleView.setTextColor(selectedColor);
            desView.setTextColor(selectedColor);
            icon = R.mipmap.select_video_sel;
        } else {
            titleView.setTextColor(Color.BLACK);
            desView.setTextColor(blackColor);
            icon = R.mipmap.select_video_nor;
        }
        helper.setImageResource(R.id.check, icon);

        // pos is captured at bind time and passed to onItemClick.
        helper.itemView.setOnClickListener(v -> onItemClick(pos, item, v));
    }

    private void onItemClick(int pos, MediaModel item, View v) {
        // Tapping the selected row clears it and refreshes only that row; item is then set to
        // null, so the listener receives null.
        if (selectedPosition == pos) {
            selectedPosition = -1;
            notifyItemChanged(pos);
            if (listener == null) {
                return;
            }
            item = null;
        } else {
            int oldPos = selectedPosition;
            selectedPosition = pos;
            // Refreshes the old row and the new row so that only one of them shows as selected.
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPosition);
            if (listener == null) {
                return;
            }
        }
        listener.onSelect(item);
    }

    /**
     * Field initializers run during construction, before convert is ever called, so the colors are
     * set when rows bind even though they are declared at the end of the class.
     */
    private final int blackColor = Color.parseColor("#000000");
    private final int selectedColor = Color.parseColor("#7B29F7");

    public VideoSelectAdapter setOnSelectListener(OnVideoSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnVideoSelectListener {
        void onSelect(MediaModel data);
    }
}
