/*
 * Shows a list of drawable resource ids as item_edit_image_tab rows, with each id set as the image
 * of iv_item.
 */
package com.quamedex.yidan.drawing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class EditImageTabAdapter
        extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EditImageTabAdapter(List<Integer> data) {
        super(R.layout.item_edit_image_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The Integer is unboxed to an int resource id, so a null entry would throw here.
        helper.setImageResource(R.id.iv_item, item);
    }
}
