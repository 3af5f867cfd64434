/*
 * A RecyclerView subclass that adds only the XML inflation constructor and keeps RecyclerView's
 * own behaviour.
 */
package com.quamedex.yidan.drawing.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式横向列表（WallpaperFragment 的 rcf）
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
