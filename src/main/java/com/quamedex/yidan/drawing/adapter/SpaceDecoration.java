package com.quamedex.yidan.drawing.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between items in a horizontal list. With spacing 16, the first item gets 16 px on each side
 * and every later item gets 16 px after it.
 */
public final class SpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * In pixels, not dp.
     */
    final int spacing;

    SpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // only the first item gets a leading gap, every item gets a trailing one
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }

}
