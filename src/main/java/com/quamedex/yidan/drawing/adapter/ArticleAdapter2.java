/*
 * Binds article entries to rows that show an image loaded by Glide with an empty-state
 * placeholder, a title and a second line of text.
 */
package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.ArticleModel;

import mqmh.xin.sjiawe.R;

public class ArticleAdapter2 extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.title);
        holder.setText(R.id.des,item.title2);
    }

    /**
     * The protected constructor means only code in this package or a subclass can create the
     * adapter.
     */
    protected ArticleAdapter2() {
        super(0);
    }
}
