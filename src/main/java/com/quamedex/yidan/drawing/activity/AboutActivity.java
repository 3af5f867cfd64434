package com.quamedex.yidan.drawing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quamedex.yidan.drawing.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import h.j.a.p.f_2;

import mqmh.xin.sjiawe.R;

/**
 * About screen: the back arrow closes it, and tapping the id text opens IcpActivity.
 */
public class AboutActivity extends BaseActivity {



    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.id)
    TextView id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        topBar.v("关于我们").setTextSize(f_2.a(context, 20));
        topBar.h().setOnClickListener(view ->onBackClick(view));
        // The version shown is a literal, not read from the package, so it changes only when
        // edited here.
        version.setText("V5.6");

        id.setOnClickListener(view ->onIcpClick(view));
    }

    private void onBackClick(View view){
        finish();
    }

    private void onIcpClick(View view){
        startActivity(new Intent(activity, IcpActivity.class));
    }
}
