/*
 * Shows a list of drawable resource ids as icons and can add even spacing between items through an
 * item decoration.
 */
package com.quamedex.yidan.drawing.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import mqmh.xin.sjiawe.R;

public final class PsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PsAdapter(List<Integer> data) {
        super(R.layout.item_ps, data);
    }

    protected void bindIcon(BaseViewHolder holder, int icon) {
        holder.setImageResource(R.id.qib_item, icon);
    }

    /**
     * Must be called after the adapter is attached to a RecyclerView. Each call adds another
     * decoration, and RecyclerView sums the offsets, so calling it twice doubles the spacing.
     */
    public final void initInterval(int interval) {
        // The interval is in dp. For example, 8 dp on a screen with density 2 gives 16 px.
        int intervalPx = QMUIDisplayHelper.dp2px(getContext(), interval);
        // Spacing on the right of every item, and on the left of the first one
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) outRect.left = intervalPx;
                outRect.right = intervalPx;
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        bindIcon(holder, item.intValue());
    }
}
