/*
 * Lists font asset paths as rows drawn in their own font, labelled with the file name minus its
 * extension and the typeface/ prefix. Fonts load from assets on background threads into a cache
 * keyed by path and are applied on the main thread. getTypeface reads the same cache. The entry
 * 默认字体 maps to Typeface.DEFAULT without any loading.
 */
package com.quamedex.yidan.drawing.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqmh.xin.sjiawe.R;

public class TypefaceNameAdapter
        extends SelectableAdapter<String, BaseViewHolder> {

    /**
     * A ConcurrentHashMap is used because loader threads write to it while the main thread reads
     * it.
     */
    private final Map<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

    public TypefaceNameAdapter(List<String> fonts) {
        super(R.layout.item_typeface1, fonts);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_item);
        // The tag records which item the view currently shows. A font that finishes loading late
        // can then tell whether the view has since been rebound to another row.
        textView.setTag(item);

        int index = item.lastIndexOf(".");
        // For example, "typeface/Bold.ttf" has its last dot at index 13, so it becomes
        // "typeface/Bold" and then "Bold". A path with no dot, or whose only dot is at index 0,
        // keeps its full name apart from the prefix removal.
        textView.setText(index > 0 ? item.substring(0, index).replace("typeface/", "") : item.replace("typeface/", ""));
        // Until an item's load finishes, every bind of that uncached item starts another loader
        // thread, and each finished load overwrites the same cache entry.
        if (!typefaceCache.containsKey(item)) {
            if (!item.equals("默认字体")) {
                new Thread(() -> {
                    loadTypeface(item, textView);
                }).start();
            }
            else {
                typefaceCache.put(item, Typeface.DEFAULT);
                textView.setTypeface(typefaceCache.get(item));
            }
        }
        else {
            textView.setTypeface(typefaceCache.get(item));
        }

        // The selected row gets a colorPrimary background; every other row is set back to
        // transparent so recycled views do not keep the highlight.
        if (selectedPosition == getItemPosition(item)) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The cache is keyed by the full asset path. setTypeface is posted to the main looper because
     * views may only be touched on the UI thread, and is skipped once the view shows another item.
     */
    private void loadTypeface(final String path, final TextView textView) {
        // This runs on the loader thread. If the asset cannot be read, createFromAsset throws and
        // nothing is cached for that path.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        typefaceCache.put(path, typeface);

        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (path.equals(textView.getTag())) textView.setTypeface(typefaceCache.get(path));
            }
        }.sendEmptyMessage(0);
    }

    public Typeface getTypeface(int position) {
        // Returns null for a font whose load has not yet finished.
        return typefaceCache.get(getItem(position));
    }
}
