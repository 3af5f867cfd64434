/*
 * Shows each Typeface as a text sample in an item_typeface row. The selected row gets the
 * ic_txt_typeface_item_t background with white text, and the others get ic_txt_typeface_item with
 * black text. The first entry starts out selected, and because only the layout is passed, data is
 * given later.
 */
package com.quamedex.yidan.drawing.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mqmh.xin.sjiawe.R;

public final class TypefaceAdapter
        extends SelectableAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter() {
        super(R.layout.item_typeface);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView textView = helper.getView(R.id.tv_item);
        // The row's text is not set here; only its font is.
        textView.setTypeface(item);
        int color;
        // Both branches set the background and the text colour.
        if (getItemPosition(item) == selectedPosition) {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item_t);
            color = Color.WHITE;
        }
        else {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item);
            color = Color.BLACK;
        }

        textView.setTextColor(color);
    }
}
