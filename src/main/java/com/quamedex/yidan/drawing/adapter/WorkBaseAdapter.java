/*
 * Abstract base for adapters over WorkModel items. It passes 0 as the layout id and leaves the
 * item views to subclasses.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.WorkModel;

public abstract class WorkBaseAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    protected WorkBaseAdapter() {
        super(0);
    }
}
