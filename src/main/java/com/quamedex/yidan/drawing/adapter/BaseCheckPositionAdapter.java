/*
 * Adapter base that tracks one selected row by position and redraws both the old and the new row
 * when the selection changes. Subclasses read selectedPosition in convert to style their rows.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * An int field starts at 0, so the first row counts as selected unless this is changed.
     */
    protected int selectedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public boolean setSelectedItem(T item) {
        // Looks up the item's position and applies the same rules as setSelectedPosition.
        return setSelectedPosition(getItemPosition(item));
    }

    public boolean setSelectedPosition(int newPosition) {
        if (selectedPosition == newPosition) return false;
        // Only positions past the last index are rejected. With 5 items, 5 returns false, while 4
        // redraws both rows and returns true.
        if (newPosition > getItemCount() - 1) return false;
        int oldPosition = selectedPosition;
        selectedPosition = newPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }

    public T getSelectedItem() {
        // Returns null for a negative position or one past the end of the data.
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getItem(selectedPosition);
        }else return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
