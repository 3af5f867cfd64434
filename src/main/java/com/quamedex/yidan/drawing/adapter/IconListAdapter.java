/*
 * Feeds a list of drawable resource ids to an AdapterView, showing one item_change1 view per icon.
 */
package com.quamedex.yidan.drawing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class IconListAdapter extends BaseAdapter {
    private final Context context;
    private List<Integer> items;

    public IconListAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Integer getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; a reused view just has its image
        // replaced.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_change1, parent, false);
        }

        ImageView icon = view.findViewById(R.id.tv_item);
        int drawableRes = getItem(position);
        icon.setImageResource(drawableRes);
        return view;
    }
}
