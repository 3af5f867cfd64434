package com.quamedex.yidan.drawing.util;

import android.graphics.Bitmap;
import android.view.View;

import com.quamedex.yidan.drawing.activity.DrawImage1Activity;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

/**
 * The picture's history in DrawImage1Activity: each added bitmap is a step. undoBtn and redoBtn in
 * the given layout step back and forth, each shown only while it has a step to go to.
 */
public class RedoUndoController {
    private final DrawImage1Activity activity;
    private final View rootView;
    private final View undoBtn;
    private final View redoBtn;
    private final List<Bitmap> history = new ArrayList<>();
    private int current = -1;

    public RedoUndoController(DrawImage1Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        undoBtn = rootView.findViewById(R.id.undoBtn);
        redoBtn = rootView.findViewById(R.id.redoBtn);
        undoBtn.setOnClickListener(v -> show(current - 1));
        redoBtn.setOnClickListener(v -> show(current + 1));
        updateButtons();
    }

    /** A new step after the current one; the steps that were undone are dropped. */
    public void addBitmap(Bitmap bitmap) {
        history.subList(current + 1, history.size()).clear();
        history.add(bitmap);
        current = history.size() - 1;
        updateButtons();
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void release() {
        history.clear();
        current = -1;
    }

    private void show(int index) {
        current = index;
        activity.setBitmapWithHistory(history.get(index), false);
        updateButtons();
    }

    private void updateButtons() {
        undoBtn.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        redoBtn.setVisibility(current < history.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
