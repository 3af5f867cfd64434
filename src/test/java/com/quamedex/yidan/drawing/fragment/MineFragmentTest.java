/*
 * Drives the Mine tab inside a real MainActivity: its feedback panel, its three links and its
 * personal-ads switch. mineTab builds a fresh MainActivity on each call, selects the last tab and
 * returns MineFragment's view, leaving the activity in main for intent checks. click and withText
 * are shared with the other fragment tests, for tapping and for finding dialog buttons by their
 * text.
 */
package com.quamedex.yidan.drawing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.activity.IcpActivity;
import com.quamedex.yidan.drawing.activity.PrivacyActivity;
import com.quamedex.yidan.drawing.ads.TtAdInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mqmh.xin.sjiawe.R;

/** The Mine tab as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by every mineTab call; after a second call it holds the newer activity, so later intent
     * and colour checks read that one.
     */
    private MainActivity main;

    private View mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The Mine tab is taken to be the last one; the text assert fails fast if the tab order
        // changes.
        TabLayout.Tab last = tabs.getTabAt(tabs.getTabCount() - 1);
        assertEquals("我的", last.getText().toString());
        last.select();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.requireView();
        }
        throw new AssertionError("no Mine tab");
    }

    /** A tap, then the main looper run (ButterKnife takes no second tap before its posted re-enable runs). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root whose text is text, or null. */
    public static View withText(View root, String text) {
        // Searches depth-first in child order, so when two views have the same text the first one
        // found wins; the match compares the full text exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Types text and submits, then asserts which message the dialog shows and presses 确定. Text
     * that trims to empty expects the ask-for-more message, and anything else expects the
     * thank-you message; the dialog is returned so callers can check that it closed.
     */
    private Dialog submit(View tab, String text) {
        ((EditText) tab.findViewById(R.id.et_des)).setText(text);
        click(tab.findViewById(R.id.qib_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), text.trim().isEmpty() ? "请多写几个字呗~" : "您的反馈已经提交，我们会尽快查看，谢谢您的反馈！"));
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        return dialog;
    }

    @Test
    public void feedbackPanelChecksTheTextAndClearsItOnceSubmitted() {
        View tab = mineTab();
        click(tab.findViewById(R.id.qib_advice));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cl_advice).getVisibility());
        submit(tab, "  ");
        // A whitespace-only entry is turned away and left in the box untouched.
        assertEquals("  ", ((EditText) tab.findViewById(R.id.et_des)).getText().toString());
        assertFalse(submit(tab, "希望多一些画笔").isShowing());
        assertEquals("", ((EditText) tab.findViewById(R.id.et_des)).getText().toString());
    }

    @Test
    public void linksOpenPolicyAgreementAndIcp() {
        View tab = mineTab();
        int[] ids = {R.id.qib_private, R.id.qib_user, R.id.tv_icp};
        for (int i = 0; i < ids.length; i++) {
            click(tab.findViewById(ids[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((i < 2 ? PrivacyActivity.class : IcpActivity.class).getName(), next.getComponent().getClassName());
            // The first two links go to PrivacyActivity with their index as the type extra (0 and
            // 1); the third goes to IcpActivity, where no type is checked.
            if (i < 2) assertEquals(i, next.getIntExtra("type", -1));
        }
    }

    @Test
    public void personalAdsSwitchIsStoredAndShownOnTheNextStart() {
        click(mineTab().findViewById(R.id.qib_user_notice));
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(TtAdInitializer.isPersonalAdsOn());
        // A second mineTab builds a new MainActivity, so the grey icon shows the switch state is
        // stored and not just held by the first screen.
        ImageView icon = mineTab().findViewById(R.id.qib_user_notice);
        int closed = main.getColor(R.color.text_gray);
        assertEquals(closed, ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor());
    }
}
