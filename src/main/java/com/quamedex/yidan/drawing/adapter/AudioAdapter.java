package com.quamedex.yidan.drawing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.entity.AudioModel;

import java.util.List;

import mqmh.xin.sjiawe.R;

/**
 * Rows for item_dub. The image comes from item.img with R.mipmap.ic_empty in the same chain, and
 * the title comes from item.title.
 */
public class AudioAdapter
        extends a<AudioModel, BaseViewHolder> {

    public AudioAdapter(List<AudioModel> data) {
        super(R.layout.item_dub, data);
    }

    @Override
    protected void j(BaseViewHolder helper, AudioModel item) {
        b.u(q())//
                .s(item.img)//
                .V(R.mipmap.ic_empty)//
                .v0((ImageView) helper.getView(R.id.img));

        helper.setText(R.id.title, item.title);
    }
}
