/*
 * Activity base that decides when to request full-screen, native, banner and exit ads from the
 * shared AdManager, and reacts to close events posted on EventBus. The timing fields are static,
 * so the ad interval is measured across all activities rather than per screen. Each request first
 * points AdManager at this activity. showExitAd records this class name in lastAdClassName, and an
 * instance of that class clears it and runs onAdFinished when the AdCloseEvent arrives. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.quamedex.yidan.drawing.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quamedex.yidan.drawing.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带广告功能的Activity基类
 * */
public abstract class AdActivity extends BaseActivity {
	/**
	 * Set to true when loadAndShowAd requests an ad, and back to false when an AdDialogCloseEvent
	 * arrives.
	 */
	protected boolean adShowing = false;

	public static boolean adEnabled = true;
	//广告时间间隔
	public static long adIntervalMs = 1000*60*60;//1小时
	public static long firstAdTime = 0L;
	/**
	 * Starts at 0, so the first interval check passes at once, because the current time is far
	 * more than adIntervalMs after the epoch.
	 */
	public static long lastAdTime = 0L;
	//最后一次打开广告的activity
	public static String lastAdClassName = null;
	/**
	 * Subclasses override this to continue after an exit ad closes, or right away when ads are
	 * disabled.
	 */
	protected void onAdFinished(){}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void adClose(AdCloseEvent event){
		//当广告关闭时， 通知lastAdClassName;
		if (this.getClass().getName().equals(lastAdClassName)){
			lastAdClassName = null;
			onAdFinished();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void adDialogClose(AdDialogCloseEvent event){
		//对话显示关闭
		if(adShowing){
			adShowing = false;
		}
	}

	private void loadAndShowAd(){
		// An adType of 0 skips the full-screen request. addAdToGroup can still run for the main
		// group.
		if(AdConfig.adType == 0) return;
		//判断是否可以播放广告
		if (!AdConfig.isAdAvailable() || AdConfig.adType != 4) {
			adShowing = true;
			AdManager adManager = AdManager.getInstance();
			adManager.setActivity(AdActivity.this);
			adManager.loadAd();
		}
	}

    private void addAdToGroup(ViewGroup group){
		// The native ad is skipped only when an ad is available and adType is 5.
		if(AdConfig.isAdAvailable() && AdConfig.adType == 5) return;
		AdManager adManager = AdManager.getInstance();
		adManager.setActivity(AdActivity.this);
		adManager.showNativeAd(group);
	}

	protected void showAdsIfIntervalElapsedWithBackup(ViewGroup adGroup, ViewGroup backUpGroup){
		if (AdConfig.adDisabled) return;
		// With the one-hour interval, a call 30 minutes after lastAdTime does nothing. A call at
		// 61 minutes stamps lastAdTime before requesting, so further calls in the next hour are
		// skipped whatever the load result.
		if (( System.currentTimeMillis() - lastAdTime ) >= adIntervalMs){
			lastAdTime = System.currentTimeMillis();

			loadAndShowAd();
			// The backup group gets its native ad before the main group, and only when adType is
			// not 0.
			if (AdConfig.adType != 0){
				addAdToGroup(backUpGroup);
			}
			addAdToGroup(adGroup);
		}
	}

	/**
	 * 间隔广告
	 * */
	protected void showAdsIfIntervalElapsed(ViewGroup adGroup){
		if (AdConfig.adDisabled) return;
		if (( System.currentTimeMillis() - lastAdTime ) >= adIntervalMs){
			lastAdTime = System.currentTimeMillis();
			loadAndShowAd();
			addAdToGroup(adGroup);
		}
	}
	/**
	 * Banners skip the interval check and are requested on every call unless ads are disabled.
	 */
	protected  void showBannerAd(ViewGroup adGroup){
		if (AdConfig.adDisabled) return;
		AdManager adManager =  AdManager.getInstance();
		adManager.setActivity(AdActivity.this);
		adManager.showBannerAd(adGroup);
	}

	protected void showExitAd(){
		// With ads disabled, onAdFinished runs at once, so the caller continues without waiting
		// for a close event.
		if (AdConfig.adDisabled) {
			onAdFinished();
			return;
		}
		// Records which class is waiting for the AdCloseEvent that adClose matches.
		lastAdClassName = this.getClass().getName();
		AdManager adManager = AdManager.getInstance();
		adManager.setActivity(AdActivity.this);
		adManager.showExitAd();
	}

	public void showToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
