/*
 * Gates app entry on the privacy dialog. If showPrivacy reports a dialog, agreeing opens
 * LauncherActivity and declining only closes this screen. If no dialog was needed,
 * LauncherActivity opens at once.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Intent;

import com.quamedex.yidan.drawing.base.BaseActivity;
import com.quamedex.yidan.drawing.view.PrivacyDialog;

import mqmh.xin.sjiawe.R;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        boolean isShowPrivacy = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNoClick() {
                finish();
            }
        });

        if (!isShowPrivacy) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
