/*
 * Common base for activities. onCreate sets the layout from getLayoutId, binds the ButterKnife
 * fields and then calls initViews, so subclasses build their views in initViews with their fields
 * ready. The class also holds at most one loading dialog at a time, shows short-lived tips, and
 * sends the back key through an overridable hook. onDestroy closes any loading dialog and unbinds.
 */
package com.quamedex.yidan.drawing.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;

    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because it looks up views in the layout that was
        // just set.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * 返回键的处理，子类覆盖时调用 super 才会关闭页面
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String msg) {
        // Closing the old dialog first keeps a single loading dialog, so one hideLoading call
        // clears it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 提示一段时间后自动消失，view 用来延时关闭
     */
    public void showTip(View view, String msg) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its activity's
        // window.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
