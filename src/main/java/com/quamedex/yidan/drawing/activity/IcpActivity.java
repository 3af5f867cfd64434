/*
 * Page that shows the public ICP filing lookup site in an in-app web view, with a back button that
 * closes the page.
 */
package com.quamedex.yidan.drawing.activity;

import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quamedex.yidan.drawing.base.BaseActivity;
import com.quamedex.yidan.drawing.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

/**
 * ICP 备案查询页面
 */
public class IcpActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("ICP备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the pages the site navigates to inside this web view instead
        // of handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://beian.miit.gov.cn/");
    }
}
