/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that launch sets. After each page load, the web client calls the page's setCompany and
 * textModify JavaScript functions with the company and app names. Each of the two near-identical
 * loaders asks api/getPolicyInfo for a page path and loads it after the policy_url prefix. A
 * non-200 code or a network error loads a bundled asset page instead.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quamedex.yidan.drawing.base.BaseActivity;
import com.quamedex.yidan.drawing.entity.ChannelIdConfig;
import com.quamedex.yidan.drawing.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import mqmh.xin.sjiawe.R;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class PrivacyActivity extends BaseActivity {

    /**
     * Type 0 opens the privacy policy; any other value, such as 1, opens the user agreement.
     */
    public static void launch(Context ctx, int type) {
        Intent intent = new Intent(ctx, PrivacyActivity.class);
        intent.putExtra("type", type); //0 隐私政策
        ctx.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // Defaults to 0, so an intent without the extra shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);

        // JavaScript must be on, or the evaluateJavascript calls in onPageFinished cannot run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //APP名称和公司名
                String modifyApp = "setCompany('" + getString(R.string.companyname) + "')";
                // The script's result is not used; the callback is there only because
                // evaluateJavascript takes one.
                webView.evaluateJavascript(modifyApp, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 在js脚本执行完成之后调用的方法，在里不写代码就行可以
                    }
                });
                String modifyName = "textModify('" + getString(R.string.app_name) + "')";
                webView.evaluateJavascript(modifyName, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 在js脚本执行完成之后调用的方法，在里不写代码就行可以
                    }
                });
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicyPage();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }

    private void loadPolicyPage() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        // This umengid selects the privacy policy; loadUserAgreement sends the same value with a
        // ".UserRule" suffix.
        request.add("umengid", "mqmh.xin.sjiawe");
        request.add("channelId", ChannelIdConfig.getValue());
        ((ObservableLife) request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    // RxLife.toMain delivers these callbacks on the main thread and ties the
                    // subscription to the activity's lifecycle, so the WebView is touched only on
                    // the UI thread.
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        hideLoading();
                        if (policyInfoModel.getCode() == 200) {
                            // The URL is the policy_url string followed directly by the returned
                            // page path, with no separator added between them.
                            webView.loadUrl(getString(R.string.policy_url) + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors fall back to the same bundled asset as a non-200 reply.
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        // Also hides the loading indicator when the stream completes without
                        // emitting an item.
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Mirrors loadPolicyPage except for the umengid suffix and the user_agreement.html fallback.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        request.add("umengid", "mqmh.xin.sjiawe.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        ((ObservableLife) request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        hideLoading();
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl(getString(R.string.policy_url) + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    private void onBackClicked(View v) {
        finish();
    }
}
