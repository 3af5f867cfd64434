/*
 * Runs the profile tab: a titled top bar, links to privacy, user and registration screens, a
 * switch for personalized ads, and a slide-up feedback panel. initViews sets the ad switch's icon
 * from TtAdInitializer's current flag, and viewClick handles every bound button by its id. The
 * feedback panel slides in on the advice button and slides out on close or after a non-blank
 * submit. Submit checks only that the trimmed text is non-empty and answers with a dialog.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.ads.TtAdInitializer;
import com.quamedex.yidan.drawing.activity.IcpActivity;
import com.quamedex.yidan.drawing.activity.PrivacyActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import mqmh.xin.sjiawe.R;

public class MineFragment extends AdBaseFragment {

    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Action of the dialog shown for non-blank feedback: it slides the panel out, clears the text,
     * then closes the dialog.
     */
    private void resetAdviceForm(QMUIDialog dialog, int which) {
        hideAdvicePanel(clAdvice);
        etDes.setText("");
        dialog.dismiss();
    }

    /**
     * Slides the view in over 500 ms from bottom to top and sets it VISIBLE when the animation
     * ends.
     */
    private void showAdvicePanel(final View view) {
        QMUIViewHelper.slideIn(view, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    /**
     * Slides the view out over 200 ms, top to bottom; the listener takes no action.
     */
    private void hideAdvicePanel(final View view) {
        QMUIViewHelper.slideOut(view, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的").setTextColor(Color.WHITE);


        // The icon follows the stored flag each time the views are set up.
        if (TtAdInitializer.isPersonalAdsOn()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick({R.id.qib_user_notice, R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.tv_icp, R.id.qib_close, R.id.qib_submit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                showAdvicePanel(clAdvice);
                break;
            // Closing discards the draft text before hiding the panel.
            case R.id.qib_close:
                etDes.setText("");
                hideAdvicePanel(clAdvice);
                break;
            case R.id.qib_private:
                // PrivacyActivity gets 0 here and 1 for qib_user.
                PrivacyActivity.launch(activity, 0);
                break;
            case R.id.qib_submit:
                QMUIDialog.MessageDialogBuilder builder;
                // Whitespace-only text counts as empty: the dialog only asks for more words and
                // leaves the panel and its text as they are.
                if (etDes.getText().toString().trim().isEmpty()) {
                    builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("请多写几个字呗~");
                    builder.addAction("确定", (dialog, which) -> {
                        dialog.dismiss();
                    });
                } else {
                    builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！");
                    builder.addAction("确定", (dialog, which) -> {
                        resetAdviceForm(dialog, which);
                    });
                }
                builder.show();
                break;
            case R.id.qib_user:
                PrivacyActivity.launch(activity, 1);
                break;
            case R.id.qib_user_notice:

                // Flips the flag, and the icon, stored value and toast all follow the new state,
                // so a second tap restores the first.
                if (TtAdInitializer.isPersonalAdsOn()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TtAdInitializer.setPersonalAdsOn(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TtAdInitializer.setPersonalAdsOn(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
        }
    }
}
