/*
 * Fragment counterpart of AdActivity. It requests banner and exit ads through AdManager for the
 * hosting activity. It shares AdActivity's static lastAdClassName, so an exit ad started here is
 * matched by the fragment's class name when AdCloseEvent arrives. It subscribes to EventBus from
 * onCreate to onDestroy.
 */
package com.quamedex.yidan.drawing.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quamedex.yidan.drawing.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
	private boolean adShowing = false;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void adDialogClose(AdDialogCloseEvent event){
		if(adShowing){
			adShowing = false;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void adClose(AdCloseEvent event){
		//当广告关闭时， 通知lastAdClassName;
		if (this.getClass().getName().equals(AdActivity.lastAdClassName)){
			AdActivity.lastAdClassName = null;
			onAdFinished();
		}
	}

	protected  void showBannerAd(ViewGroup adGroup){
		// Unlike AdActivity, the banner here is also gated by adType. It is skipped when adType is
		// 0, or when an ad is available and adType is 4. adDisabled is checked only after those
		// tests.
		if(AdConfig.adType == 0) return;
		if(!AdConfig.isAdAvailable() || (AdConfig.adType != 4)){
			if (AdConfig.adDisabled) return;
			AdManager adManager =  AdManager.getInstance();
			// requireActivity throws when the fragment is not attached, so call these methods only
			// while it is attached.
			adManager.setActivity(this.requireActivity());
			adManager.showBannerAd(adGroup);
		}
	}

	protected void showExitAd(){
		// 如果广告关闭了，直接返回finish
		if (AdConfig.adDisabled) {
			onAdFinished();
		} else {
			// Stores the fragment's class name, which adClose compares with this fragment's class
			// when the close event arrives.
			AdActivity.lastAdClassName = this.getClass().getName();
			AdManager adManager = AdManager.getInstance();
			adManager.setActivity(this.requireActivity());
			adManager.showExitAd();
		}
	}

	protected void onAdFinished(){
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void showToast(String msg){
		// Also needs an attached fragment, because requireActivity supplies the toast context.
		Toast.makeText(this.requireActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
