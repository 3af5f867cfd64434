/*
 * Binds the top bar and both text fields of a FeedbackActivity, and attaches a click listener to
 * the submit button that forwards to onViewClick(). The button reference is kept in submitView,
 * but unbind() neither clears it nor removes the listener.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private View submitView;

    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        feedbackActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        feedbackActivity.editDes = Utils.findRequiredViewAsType(view, R.id.edit_des, "field 'editDes'", EditText.class);
        feedbackActivity.editPhone = Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // Uses findRequiredView without a type check because attaching a listener needs only a
        // View. The quoted text names the target method for the failure message.
        View button = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'");
        submitView = button;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, so a rapid double tap reaches onViewClick() once.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
