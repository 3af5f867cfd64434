/*
 * Assigns the RecyclerView and top bar of an AudioActivity by looking up their ids and expected
 * types under the root view. A missing or mistyped view makes the lookup fail. unbind() is empty.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class AudioActivity_ViewBinding implements Unbinder {
    public AudioActivity_ViewBinding(AudioActivity audioActivity, View view) {
        audioActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        audioActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
