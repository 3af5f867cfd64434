/*
 * Holds one button, qib1, that leads to DrawActivity after an ad. onClick stores the pressed
 * view's id and calls showExitAd. onAdClosed then posts openDrawingIfSelected, which starts
 * DrawActivity only when the stored id is qib1.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.yidan.drawing.ads.AdBaseFragment;

import doc.draw.board.activity.DrawActivity;

import mqmh.xin.sjiawe.R;

public class DrawFragment extends AdBaseFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Holds the id of the button pressed, and stays -1 until a button has been pressed.
     */
    private int selectedButtonId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draw;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
    }

    @Override
    protected void onAdClosed() {
        flFeed.post(this::openDrawingIfSelected);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * DrawFragment_ViewBinding wires this handler to qib1.
     */
    @OnClick({R.id.qib1})
    public void onClick(View view) {
        selectedButtonId = view.getId();
        showExitAd();
    }

    private void openDrawingIfSelected() {
        if (selectedButtonId != -1) {
            if (selectedButtonId == R.id.qib1) {
                startActivity(new Intent(context, DrawActivity.class));
            }
        }
    }
}
