/*
 * Shows a static about screen: initViews styles the top bar with a title and a back button, fills
 * in the version label, and makes the id label open IcpActivity when tapped.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quamedex.yidan.drawing.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import mqmh.xin.sjiawe.R;

public class AboutActivity extends BaseActivity {



    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.id)
    TextView id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        // dp2px converts 20 dp to pixels for this device's density before the value is passed as
        // the title text size.
        topBar.setTitle("关于我们").setTextSize(QMUIDisplayHelper.dp2px(context, 20));
        topBar.addLeftBackImageButton().setOnClickListener(view ->onBackClick(view));
        version.setText("V5.6");

        id.setOnClickListener(view ->onIcpClick(view));
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * Starts IcpActivity on top of this screen, so pressing back there returns here.
     */
    private void onIcpClick(View view){
        startActivity(new Intent(activity, IcpActivity.class));
    }
}
