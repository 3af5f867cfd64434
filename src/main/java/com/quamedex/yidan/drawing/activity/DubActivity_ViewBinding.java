/*
 * Assigns the top bar, the VideoView, and the export and listener buttons of a DubActivity from
 * the layout root. Each lookup checks both the id and the expected type, and fails with the quoted
 * field name otherwise. No click handlers are wired here, because the activity sets them in
 * initViews(). unbind() is empty.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class DubActivity_ViewBinding implements Unbinder {
    public DubActivity_ViewBinding(DubActivity dubActivity, View view) {
        dubActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        dubActivity.videoView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'videoView'", VideoView.class);
        dubActivity.qibExport = Utils.findRequiredViewAsType(view, R.id.qib_export, "field 'qibExport'", QMUIAlphaImageButton.class);
        dubActivity.qibListener = Utils.findRequiredViewAsType(view, R.id.qib_listener, "field 'qibListener'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
