/*
 * Offers two drawing entries under a native banner. Each button stores its option number in
 * selectedOption and calls showExitAd, and when onAdClosed is invoked, handlePendingOption opens
 * the matching screen from the main thread's queue. Option 1 starts DrawImage1Activity with a
 * fixed remote image address, and option 2 starts DrawActivity.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.activity.DrawImage1Activity;

import doc.draw.board.activity.DrawActivity;

import mqmh.xin.sjiawe.R;

public class TuseFragment extends AdBaseFragment {
    // 广告关闭后要执行的操作：-1无操作，1绘图，2版绘
    private int selectedOption = -1;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuse;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
        qib1.setOnClickListener(v -> onFirstClick(v));
        qib2.setOnClickListener(v -> onSecondClick(v));
    }

    /**
     * Posted to flFeed so the launch happens after the close callback returns.
     */
    @Override
    protected void onAdClosed() {
        flFeed.post(() -> handlePendingOption());
    }

    /**
     * 处理待执行的操作（广告关闭后调用）
     */
    private void handlePendingOption() {
        if (selectedOption != -1) {
            switch (selectedOption) {
                case 1:
                    drawImage();
                    break;
                case 2:
                    startActivity(new Intent(activity, DrawActivity.class));
                    break;
            }
        }
    }

    /**
     * The image address is a constant, so this entry always opens the same picture.
     */
    private void drawImage() {
        DrawImage1Activity.Companion.start(context, "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202103%2F09%2F20210309144717_2055f.thumb.400_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1722690798&t=5998bbd5278648557350d88a268e64af");
    }

    //绘图入口
    private void onFirstClick(View view) {
        selectedOption = 1;
        showExitAd();
    }

    //版绘入口
    private void onSecondClick(View view) {
        selectedOption = 2;
        showExitAd();
    }
}
