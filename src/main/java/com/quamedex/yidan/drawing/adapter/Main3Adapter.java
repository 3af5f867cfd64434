/*
 * Binds Article1Model entries into item_main3 rows: a Glide image with ic_empty as placeholder,
 * the title, the time text in the description slot, and a 1-based rank number.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.Article1Model;

import mqmh.xin.sjiawe.R;

public class Main3Adapter extends BaseQuickAdapter<Article1Model, BaseViewHolder> {

    public Main3Adapter() {
        super(R.layout.item_main3);
    }

    @Override
    protected void convert(BaseViewHolder holder, Article1Model model) {
        Glide.with(getContext()).load(model.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, model.title);
        holder.setText(R.id.des, model.time);
        // Adds one to the adapter position, so the top row reads "1".
        holder.setText(R.id.num, (holder.getAdapterPosition() + 1) + "");
    }
}
