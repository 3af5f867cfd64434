/*
 * Lists audio files by name and keeps a single selection of its own, shown by swapping the row
 * icon. Tapping the selected row clears the selection. Tapping any other row moves the selection
 * there and reports that item to the listener.
 */
package com.quamedex.yidan.drawing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class MusicAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {


    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {

        void onItemSelected(MediaModel item);
    }

    public MusicAdapter(List<MediaModel> mData) {
        super(R.layout.item_music, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {

        holder.setText(R.id.tv_item, item.getName());

        ImageView iv_item1 = holder.getView(R.id.iv_item1);

        int position = getItemPosition(item);
        iv_item1.setImageResource(position == selectedPosition ? R.mipmap.music_sel_iten_icon : R.mipmap.music_nor_item_icon);

        // The position is captured at bind time, so the click uses the position the row had when
        // it was last bound.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    private void onItemClick(int position, MediaModel item, View v) {
        // 更新选中状态
        if (selectedPosition == position) {
            // 如果点击的是已选中的item 取消选中状态
            selectedPosition = -1;
            // Clearing the selection does not call the listener, so callers hear only of new
            // selections.
            notifyDataSetChanged();  // 更新所有item
        } else {
            // 更新是否是选中item 更新
            int previousSelectedPosition = selectedPosition;
            selectedPosition = position;

            // 更新之前选中的item 和 新选中的item
            notifyItemChanged(previousSelectedPosition);
            notifyItemChanged(selectedPosition);

            // 回调选中的item
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

    }


    public MusicAdapter setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

}
