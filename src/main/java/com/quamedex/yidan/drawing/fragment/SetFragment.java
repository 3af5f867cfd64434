/*
 * Builds the settings tab: a personalized-ads switch, links to the about, feedback, privacy and
 * user screens, and a native banner in flFeed. initViews shows the switch icon that matches
 * TtAdInitializer's stored flag, and viewClick handles each bound button by its id. Tapping the
 * switch flips the flag, swaps the icon and shows a toast with the new state.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.yidan.drawing.activity.AboutActivity;
import com.quamedex.yidan.drawing.activity.FeedbackActivity;
import com.quamedex.yidan.drawing.activity.PrivacyActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.ads.TtAdInitializer;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class SetFragment extends AdBaseFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initViews() {


        // The icon is chosen from the stored flag each time the views are set up, before the
        // banner is requested.
        if (TtAdInitializer.isPersonalAdsOn()) {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
        }

        showNativeBanner(flFeed);
    }

    @OnClick({R.id.qib_personalized_ad, R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.qib_about})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_about:
                startActivity(new Intent(activity, AboutActivity.class));
                return;
            case R.id.qib_advice:
                startActivity(new Intent(activity, FeedbackActivity.class));
                return;
            case R.id.qib_personalized_ad:

                // Reads the current flag and writes its inverse, keeping the icon in step, so
                // repeated taps alternate.
                if (TtAdInitializer.isPersonalAdsOn()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
                    TtAdInitializer.setPersonalAdsOn(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
                    TtAdInitializer.setPersonalAdsOn(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                return;
            // The privacy and user screens share PrivacyActivity and are told apart by 0 and 1.
            case R.id.qib_private:
                PrivacyActivity.launch(activity, 0);
                return;
            case R.id.qib_user:
                PrivacyActivity.launch(activity, 1);
                return;
            default:
                return;
        }
    }
}
