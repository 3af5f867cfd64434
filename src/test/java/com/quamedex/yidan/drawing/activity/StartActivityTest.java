/*
 * Checks the consent dialog that StartActivity shows on launch, and that the answer outlives the
 * activity. Agreeing starts LauncherActivity and finishes, and a later StartActivity in the same
 * test skips the dialog and goes straight on. Declining finishes without starting anything, and
 * the next start asks again.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void onceAgreedLaterStartsSkipTheDialog() {
        StartActivity first = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping btn_yes both starts LauncherActivity and finishes the screen, which the two
        // asserts below check.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Clears Robolectric's record of dialogs, so the null check below fails only if the second
        // start shows a new dialog and not merely because the first one is still recorded.
        ShadowDialog.reset();
        StartActivity second = Robolectric.setupActivity(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(activity.isFinishing());
        // A decline starts no activity at all, so the next started intent is null.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // not agreed: the next start asks again
        Robolectric.setupActivity(StartActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
