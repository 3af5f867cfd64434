/*
 * Connects MineFragment's fields and its seven clickable views to the inflated layout. Four fields
 * are looked up with Butter Knife's required-view helpers, which throw if an id is absent or of
 * the wrong type: the top bar, the notice icon, the advice panel and the text box. Each clickable
 * view gets a debouncing listener that passes the view to viewClick, where the id picks the
 * action, and is kept in its own field. unbind is empty, so listeners and stored views stay in
 * place after it is called.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * One field per wired view, set in the constructor; none is read again in this class.
     */
    private View userNoticeView;
    private View adviceView;
    private View privateView;
    private View userView;
    private View icpView;
    private View closeView;
    private View submitView;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // qib_user_notice is both a field and a click target, so it is found once and then cast to
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.userNoticeView = view;
        // Debouncing drops a click that comes too soon after the previous one before passing the
        // view to viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.clAdvice = Utils.findRequiredViewAsType(source, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
        // The remaining six views are click targets only, so they are found with findRequiredView
        // and never cast.
        View view2 = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
        this.adviceView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
        this.privateView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
        this.userView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_icp, "method 'viewClick'");
        this.icpView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.qib_close, "method 'viewClick'");
        this.closeView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.qib_submit, "method 'viewClick'");
        this.submitView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
