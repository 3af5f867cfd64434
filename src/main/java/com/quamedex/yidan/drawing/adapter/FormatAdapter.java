/*
 * A plain ListView-style BaseAdapter that shows strings, one per item_compress_format row in its
 * tv_item. The constructor copies the caller's list into its own ArrayList, so later changes to
 * the caller's list are not seen.
 */
package com.quamedex.yidan.drawing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class FormatAdapter
        extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> items = new ArrayList<>();

    public FormatAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.clear();
        // addAll throws NullPointerException if the given list is null.
        this.items.addAll(items);
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back by the list is reused; a new row is inflated only when none is
        // offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_compress_format, parent, false);
        }

        // No view holder is kept, so the text view is looked up again on every call.
        TextView name = convertView.findViewById(R.id.tv_item);
        name.setText(getItem(position));

        return convertView;
    }
}
