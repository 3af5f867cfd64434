/*
 * Robolectric tests for two feedback forms. Each check fills the description and phone fields,
 * taps submit and compares the latest toast. A form stays open when both fields are blank or
 * whitespace, and finishes once either holds text. The advice test also checks that its category
 * buttons allow only one selection.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.fragment.MineFragmentTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mqmh.xin.sjiawe.R;

/** The two feedback forms: FeedbackActivity (from SetFragment) and AdviceActivity. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Uses MineFragmentTest.click for the tap and only checks the toast; the caller checks whether
     * the form closed.
     */
    private static void submit(Activity form, String des, String phone, String toast) {
        ((EditText) form.findViewById(R.id.edit_des)).setText(des);
        ((EditText) form.findViewById(R.id.edit_phone)).setText(phone);
        click(form.findViewById(R.id.btnSubmit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsADescriptionOrAContact() {
        FeedbackActivity form = Robolectric.setupActivity(FeedbackActivity.class);
        // A phone of one space counts as empty, so whitespace is trimmed before the check.
        submit(form, "", " ", "未输入评价及联系方式");
        assertFalse(form.isFinishing());
        // A phone number alone is enough; the description may stay empty.
        submit(form, "", "13800000000", "已提交");
        assertTrue(form.isFinishing());
    }

    @Test
    public void adviceTakesOneCategoryAndNeedsADescriptionOrAContact() {
        AdviceActivity form = Robolectric.setupActivity(AdviceActivity.class);
        click(form.findViewById(R.id.rb_question_check3));
        click(form.findViewById(R.id.rb_advice_check));
        // Selecting the second category clears the first, so only one category is selected at a
        // time.
        assertTrue(form.rbAdviceCheck.isSelected());
        assertFalse(form.rbQuestionCheck3.isSelected());
        // A description of only spaces counts as empty here too.
        submit(form, "   ", "", "未输入反馈建议及联系方式");
        assertFalse(form.isFinishing());
        submit(form, "画笔能再粗一点", "", "反馈已提交");
        assertTrue(form.isFinishing());
    }
}
