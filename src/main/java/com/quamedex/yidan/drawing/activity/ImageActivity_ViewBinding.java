/*
 * Looks up the image screen's grid list and top bar in the given view and assigns them to the
 * activity's fields; a missing or wrongly typed view fails at binding time.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class ImageActivity_ViewBinding implements Unbinder {
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", 
            RecyclerView.class);

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", 
            QMUITopBarLayout.class);
    }

    /**
     * Empty, so both fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }

}
