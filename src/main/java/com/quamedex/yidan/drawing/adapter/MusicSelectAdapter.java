/*
 * Lists audio items with a selection icon, so the user can pick one track or tap the chosen one
 * again to clear it. Clicks are handled inside the adapter: onItemClick updates selectedPosition,
 * redraws rows and reports new picks to the listener.
 */
package com.quamedex.yidan.drawing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class MusicSelectAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private OnMusicSelectListener listener;
    /**
     * -1 means no track is selected.
     */
    private int selectedPosition = -1;

    public MusicSelectAdapter(List<MediaModel> data) {
        super(R.layout.item_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.tv_item, item.getName());
        ImageView imageView = helper.getView(R.id.iv_item1);
        int pos = getItemPosition(item);
        imageView.setImageResource(pos == selectedPosition ? R.mipmap.music_sel_iten_icon : R.mipmap.music_nor_item_icon);
        // The click handler captures pos as it was computed at bind time.
        helper.itemView.setOnClickListener(v -> onItemClick(pos, item, v));
    }

    private void onItemClick(int pos, MediaModel item, View v) {
        // Tapping the selected row clears the selection and redraws every row; the listener is not
        // told about the clear.
        if (selectedPosition == pos) {
            selectedPosition = -1;
            notifyDataSetChanged();
        } else {
            int oldPos = selectedPosition;
            selectedPosition = pos;
            // Redraws the old row and the new row so that only one of them shows the selected
            // icon.
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onSelect(item);
            }
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public MusicSelectAdapter setOnSelectListener(OnMusicSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMusicSelectListener {
        void onSelect(MediaModel data);
    }
}
