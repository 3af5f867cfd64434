/*
 * Runs a feedback form with five mutually exclusive category labels and a submit button.
 * ButterKnife binds the fields and sends every click in the group to onViewClick, which either
 * moves the selection or checks the two text inputs. Submission needs only one non-blank input; it
 * then confirms with a toast and closes the screen.
 */
package com.quamedex.yidan.drawing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class AdviceActivity extends AdBaseActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.rb_advice_check)
    TextView rbAdviceCheck;
    @BindView(R.id.rb_question_check)
    TextView rbQuestionCheck;
    @BindView(R.id.rb_question_check3)
    TextView rbQuestionCheck3;
    @BindView(R.id.rb_question_check4)
    TextView rbQuestionCheck4;
    @BindView(R.id.rb_question_check5)
    TextView rbQuestionCheck5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews() {
        // Uses a custom black back icon under the top_bar_left_image id rather than
        // addLeftBackImageButton.
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One click handler for the five category labels and submit. Each label case marks itself
     * selected and clears the other four, so at most one label is selected at a time, whichever
     * was tapped last.
     */
    @OnClick({R.id.rb_advice_check, R.id.rb_question_check, R.id.rb_question_check3, R.id.rb_question_check4, R.id.rb_question_check5, R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_advice_check: {
                rbAdviceCheck.setSelected(true);
                rbQuestionCheck.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
            break;
            case R.id.rb_question_check: {
                rbQuestionCheck.setSelected(true);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
            break;
            case R.id.rb_question_check3: {
                rbQuestionCheck3.setSelected(true);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
            break;
            case R.id.rb_question_check4: {
                rbQuestionCheck4.setSelected(true);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
            break;
            case R.id.rb_question_check5: {
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck5.setSelected(true);
            }
            break;
            case R.id.btnSubmit: {
                // Both fields are trimmed only for the check. Example: des "  " and phone "" both
                // trim to empty, so the warning toast shows and the screen stays open; des "" with
                // phone "abc" passes.
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();

                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(context, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "反馈已提交", Toast.LENGTH_SHORT).show();
                    // finish closes the form only on the success path; the warning path keeps the
                    // typed text in place.
                    finish();
                }
            }
            break;
        }
    }
}
