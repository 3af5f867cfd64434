/*
 * Lists fonts from the app assets, each row showing its entry's name drawn in that font, with the
 * selected row given the primary colour as background. Fonts not yet cached are read on a
 * background thread into a shared cache and applied on the main thread. getTypefaceAt lets callers
 * read a cached font by position.
 */
package com.quamedex.yidan.drawing.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqmh.xin.sjiawe.R;

public class Typeface1Adapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    /**
     * Written by loader threads and read on the main thread, hence a concurrent map; keys are
     * asset paths.
     */
    private final Map<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

    public Typeface1Adapter(List<String> list) {
        super(R.layout.item_typeface1, list);
        // The first row starts out selected.
        selectedPosition = 0;
    }

    // 在后台线程加载字体，然后在主线程设置到 TextView
    private void loadTypeface(String path, TextView textView) {
        // This runs on a worker thread. The Handler posts setTypeface back to the main thread,
        // because views may only be changed there, and only while the view still shows this path.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        typefaceCache.put(path, typeface);
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (path.equals(textView.getTag())) textView.setTypeface(typefaceCache.get(path));
            }
        }.sendEmptyMessage(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        TextView textView = holder.getView(R.id.tv_item);
        // The tag records which path this recycled view now shows, so a late load for an older
        // path is not applied to it.
        textView.setTag(path);
        // For "typeface/kai.ttf" the last dot is at 12, giving "typeface/kai" and then the label
        // "kai"; a path with no dot only loses the prefix.
        int index = path.lastIndexOf(".");
        textView.setText(
                index > 0 ? path.substring(0, index).replace("typeface/", "") : path.replace("typeface/", "")
        );

        if (!typefaceCache.containsKey(path)) {
            // The built-in default entry maps to Typeface.DEFAULT and needs no asset read.
            if (!path.equals("默认字体")){
                new Thread(() -> loadTypeface(path, textView)).start();
            }else {
                typefaceCache.put(path, Typeface.DEFAULT);
                textView.setTypeface(typefaceCache.get(path));
            }
        } else {
            textView.setTypeface(typefaceCache.get(path));
        }


        if (selectedPosition == getItemPosition(path)) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns null if that row's font has not finished loading.
     */
    public Typeface getTypefaceAt(int position) {
        return typefaceCache.get(getItem(position));
    }

}
