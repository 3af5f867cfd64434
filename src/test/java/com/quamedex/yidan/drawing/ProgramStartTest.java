/*
 * Follows the app's start in Robolectric, from the package's launch intent to the main screen. It
 * resolves the start activity from that intent and taps yes on the latest dialog. It checks that
 * the next intent targets LauncherActivity, builds that screen and waits for the activity it
 * starts. It then builds MainActivity from that intent and checks that its pager exists.
 */
package com.quamedex.yidan.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.quamedex.yidan.drawing.activity.LauncherActivity;
import com.quamedex.yidan.drawing.activity.LauncherActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mqmh.xin.sjiawe.R;

/**
 * The program's start, as the README's start command runs it: the launcher intent, the consent
 * dialog agreed, the launcher screen (with the server that res/values/config.xml names, or its
 * retries without one), then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherIntentRunsOnToTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, not a hard-coded name, so the test
        // follows whatever activity is marked launchable.
        Class<? extends Activity> startClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(startClass, launch).setup().get();

        // Takes the latest dialog to be the consent dialog shown during setup; the assertion below
        // needs the yes click to start LauncherActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent toLauncher = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), toLauncher.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, toLauncher).setup().get();
        // The intent returned by the helper is passed unchanged to build MainActivity, so its
        // extras reach the main screen as in a real start.
        Intent toMain = LauncherActivityTest.awaitNextActivity(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The pager view is the sign that the main layout was inflated.
        assertNotNull(main.findViewById(R.id.pager));
        System.out.println("Started: " + startClass.getSimpleName() + " -> LauncherActivity -> " + main.getClass().getSimpleName());
    }
}
