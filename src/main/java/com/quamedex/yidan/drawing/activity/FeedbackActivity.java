/*
 * Collects a description and a phone number in a feedback form. The submit button is wired by the
 * binding class to onViewClick(). That method rejects the form only when both fields are blank
 * after trimming. Otherwise it shows a confirmation and closes the screen.
 */
package com.quamedex.yidan.drawing.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class FeedbackActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;


    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        // The back button uses a black icon and is given the top_bar_right_image id.
        topBar.addLeftImageButton(R.mipmap.back_black, R.id.top_bar_right_image).setOnClickListener(view -> onBackClick(view));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // The id check guards against other views reaching this handler, since only btnSubmit is
        // wired to it.
        if (view.getId() == R.id.btnSubmit) {
            String des = editDes.getText().toString();
            String phone = editPhone.getText().toString();
            // Either field alone is enough. For example, a phone number with an empty description
            // is accepted and closes the screen.
            if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                Toast.makeText(context, "未输入评价及联系方式", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "已提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

}
