/*
 * Connects AdviceActivity to its layout: it resolves nine views, stores eight of them in the
 * activity's fields, and attaches a click listener to each of the six clickable views that
 * forwards to onViewClick. Every lookup goes through a required-view helper, so a missing id fails
 * at bind time with the quoted description in the message. onViewClick then tells the sources
 * apart by getId().
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class AdviceActivity_ViewBinding implements Unbinder {

    /**
     * Each clickable view is kept here after its listener is attached.
     */
    private View adviceCheckView;
    private View questionCheckView;
    private View questionCheck3View;
    private View questionCheck4View;
    private View questionCheck5View;
    private View submitView;

    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // Looked up as a plain View first because the same view serves two roles, field and click
        // source; castView then checks that it is a TextView before it is stored in the field.
        View adviceCheck = Utils.findRequiredView(source, R.id.rb_advice_check, "field 'rbAdviceCheck' and method 'onViewClick'");
        target.rbAdviceCheck = Utils.castView(adviceCheck, R.id.rb_advice_check, "field 'rbAdviceCheck'", TextView.class);
        adviceCheckView = adviceCheck;
        // DebouncingOnClickListener suppresses clicks that come in rapid succession before calling
        // doClick, which passes the clicked view itself so onViewClick can switch on its id.
        adviceCheck.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onViewClick(v);
              }
            });
        View questionCheck = Utils.findRequiredView(source, R.id.rb_question_check, "field 'rbQuestionCheck' and method 'onViewClick'");
        target.rbQuestionCheck = Utils.castView(questionCheck, R.id.rb_question_check, "field 'rbQuestionCheck'", TextView.class);
        questionCheckView = questionCheck;
        questionCheck.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onViewClick(v);
              }
            });
        // The remaining labels repeat the same find, cast, store and listen steps with their own
        // ids.
        View questionCheck3 = Utils.findRequiredView(source, R.id.rb_question_check3, "field 'rbQuestionCheck3' and method 'onViewClick'");
        target.rbQuestionCheck3 = Utils.castView(questionCheck3, R.id.rb_question_check3, "field 'rbQuestionCheck3'", TextView.class);
        questionCheck3View = questionCheck3;
        questionCheck3.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onViewClick(v);
              }
            });
        View questionCheck4 = Utils.findRequiredView(source, R.id.rb_question_check4, "field 'rbQuestionCheck4' and method 'onViewClick'");
        target.rbQuestionCheck4 = Utils.castView(questionCheck4, R.id.rb_question_check4, "field 'rbQuestionCheck4'", TextView.class);
        questionCheck4View = questionCheck4;
        questionCheck4.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onViewClick(v);
              }
            });
        View questionCheck5 = Utils.findRequiredView(source, R.id.rb_question_check5, "field 'rbQuestionCheck5' and method 'onViewClick'");
        target.rbQuestionCheck5 = Utils.castView(questionCheck5, R.id.rb_question_check5, "field 'rbQuestionCheck5'", TextView.class);
        questionCheck5View = questionCheck5;
        questionCheck5.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onViewClick(v);
              }
            });
        // Submit has no field in the activity, so it is found with findRequiredView only and never
        // cast; its description mentions just the method.
        submitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        submitView.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                // Same forwarding as the labels; onViewClick recognizes submit by R.id.btnSubmit.
                target.onViewClick(v);
              }
            });
    }

    @Override
    public void unbind() {
    }
}
