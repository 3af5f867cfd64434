/*
 * Shows a list of drawable ids as icons in item_ps rows; convert hands each id to bindIcon.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import mqmh.xin.sjiawe.R;

public final class PsIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PsIconAdapter(List<Integer> data) {
        super(R.layout.item_ps, data);
    }

    protected void bindIcon(BaseViewHolder holder, int icon) {
        holder.setImageResource(R.id.qib_item, icon);
    }

    /**
     * Uses the RecyclerView the adapter is attached to and converts dp to px first (8 dp at
     * density 2 gives 16 px). Each call adds another SpaceDecoration, and RecyclerView adds their
     * offsets together.
     */
    public final void addSpacing(int spacingDp) {
        int spacing = QMUIDisplayHelper.dp2px(getContext(), spacingDp);
        getRecyclerView().addItemDecoration(new SpaceDecoration(spacing));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Integer icon) {
        bindIcon(baseViewHolder, icon.intValue());
    }

}
