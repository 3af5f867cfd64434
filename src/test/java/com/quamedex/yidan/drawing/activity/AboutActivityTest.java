/*
 * Checks the About screen's version text. It then checks that clicking R.id.id starts IcpActivity,
 * and that IcpActivity, built from that intent, loads a fixed address into its webView field.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensTheIcpPageInItsWebView() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V5.6", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.id).performClick();
        // The click is checked only through the intent it started; IcpActivity is then built from
        // that intent, as a real start would build it.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(IcpActivity.class.getName(), next.getComponent().getClassName());
        IcpActivity icp = Robolectric.buildActivity(IcpActivity.class, next).setup().get();
        assertEquals("https://beian.miit.gov.cn/", shadowOf(icp.webView).getLastLoadedUrl());
    }
}
