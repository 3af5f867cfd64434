/*
 * Base class for single-choice lists. It keeps one selected index in selectedPosition, which
 * subclasses read in convert to style rows, and setSelectedPosition redraws only the old row and
 * the new row.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public SelectableAdapter(int layoutId) {
        super(layoutId);
    }

    public SelectableAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    /**
     * Returns null when the index is -1 or past the end of the data.
     */
    public T getSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= getData().size()) {
            return null;
        }
        return getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }
        // Only the upper bound is checked, so -1 is accepted; setSelectedItem with an item that is
        // not in the list (getItemPosition gives -1) therefore clears the selection.
        if (position > getItemCount() - 1) {
            return false;
        }
        final int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed, so the old row loses its mark and the new one gains it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }

    public boolean setSelectedItem(T item) {
        final int position = getItemPosition(item);
        return setSelectedPosition(position);
    }
}
