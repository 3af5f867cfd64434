/*
 * Shows a list of media items, each with a thumbnail, name, description and check icon, and lets
 * the user pick at most one. A tap on a row goes to onItemClicked, which moves the single
 * selection, rebinds the old and new rows, and tells the listener the picked item, or null when
 * the tap clears it. convert then restyles every row from selectedPosition alone.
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

public class SelectVideoAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    /**
     * Adapter position of the chosen row; -1 means nothing is chosen.
     */
    private int selectedPosition = -1;
    private OnVideoSelectListener listener;
    private final int normalColor = Color.parseColor("#000000");
    private final int selectedColor = Color.parseColor("#7B29F7");

    public SelectVideoAdapter(List<MediaModel> data) {
        super(R.layout.item_select, data);
    }

    /**
     * A tap on the chosen row clears it. Otherwise, with row 2 chosen, a tap on row 5 sets
     * selectedPosition to 5 and rebinds rows 2 and 5, so only row 5 shows the purple style.
     */
    private void onItemClicked(int position, MediaModel item, View v) {
        if (selectedPosition == position) {
            // 取消选中
            selectedPosition = -1;
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelect(null);
            }
            return;
        }
        int previousPosition = selectedPosition;
        // 更新选中的位置
        selectedPosition = position;
        // 刷新上次选择的itemView
        notifyItemChanged(previousPosition);
        // 刷新当前的itemView
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView imageView = helper.getView(R.id.img);

        // 加载图片
        Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into(imageView);

        TextView title = helper.getView(R.id.title);
        TextView des = helper.getView(R.id.des);

        // 设置文本内容
        title.setText(item.getName());
        des.setText(item.getDescription());

        // 获取位置
        int position = getItemPosition(item);

        // 根据选中状态设置样式
        int imgResId = R.mipmap.select_video_nor;
        // Both branches set the colours and icon, so a recycled view never keeps the style of the
        // row it showed before.
        if (selectedPosition == position) {
            title.setTextColor(selectedColor);
            des.setTextColor(selectedColor);
            imgResId = R.mipmap.select_video_sel;
        } else {
            title.setTextColor(Color.BLACK);
            des.setTextColor(normalColor);
        }

        // 设置选择框图标
        helper.setImageResource(R.id.check, imgResId);

        // 设置点击事件
        helper.itemView.setOnClickListener(v -> onItemClicked(position, item, v));
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectVideoAdapter setListener(OnVideoSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnVideoSelectListener {
        void onSelect(MediaModel selectedItem);
    }
}
