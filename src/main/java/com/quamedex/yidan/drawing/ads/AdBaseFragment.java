/*
 * Fragment counterpart of AdBaseActivity. It subscribes to the same EventBus close events and
 * shares AdBaseActivity.lastAdClass, so an exit ad started from a fragment calls onAdClosed only
 * on the fragment class that asked. Ad requests go through the AdManager singleton using the host
 * from requireActivity(), so the fragment must be attached when they are made.
 */
package com.quamedex.yidan.drawing.ads;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quamedex.yidan.drawing.base.BaseFragment;

/**
 * @Description 广告的基类
 */

public abstract class AdBaseFragment extends BaseFragment {

    private boolean adPending = false;

    /**
     * 如果当前类是广告来源，广告关闭后回调onAdClosed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // showExitAd stores the fragment's own class name, so the host activity's adClose does not
        // match it, and only the fragment reacts.
        if (getClass().getName().equals(AdBaseActivity.lastAdClass)) {
            AdBaseActivity.lastAdClass = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adPending){
            adPending = false;
        }
    }

    protected void onAdClosed(){

    }

    /**
     * 加载原生Banner广告
     */
    protected void showNativeBanner(ViewGroup adContainer) {
        // Unlike the activity version, this also skips when adStyle is 0, or when adStyle is 4 on
        // the isHuaweiChannel channel.
        if (AdConfig.adStyle == 0 || (AdConfig.isHuaweiChannel() && AdConfig.adStyle == 4)) {
            return;
        }

        if (AdConfig.adSuppressed) {
            return;
        }

        // requireActivity() throws IllegalStateException if the fragment is not attached, so call
        // this only while it is attached.
        AdManager.getInstance()
                .setActivity(requireActivity())
                .loadNativeBanner(adContainer);
    }

    public void showToast(String msg) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 展示全屏视频广告，关闭后回调onAdClosed
     */
    protected void showExitAd() {

        if (AdConfig.adSuppressed) {
            // When ads are suppressed the close callback runs at once, which keeps the exit path
            // the same as when an ad is shown.
            onAdClosed();
            return;
        }

        //用于回调
        AdBaseActivity.lastAdClass = this.getClass().getName();

        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(requireActivity());
        adManager.showFullScreenOnce();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps the close subscriptions live for
        // the fragment's whole lifetime.
        super.onCreate(savedInstanceState);
        // 向EventBus注册该Fragment
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 向EventBus注销该Fragment
        EventBus.getDefault().unregister(this);
    }
}
