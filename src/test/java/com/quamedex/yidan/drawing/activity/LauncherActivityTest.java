/*
 * Drives the launch screens under Robolectric and checks that each one ends by starting
 * MainActivity. One test points the HTTP base URL at a local ReplacementServer that serves a data
 * file, and checks the ad settings the launcher stores from it. Another points the URL at a port
 * where nothing listens, so every request fails, and checks that the launcher still moves on.
 * awaitNextActivity serves all three tests: it alternates running the paused main looper with real
 * sleeps, so that work finished on the request thread gets delivered.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;

import replacement.ReplacementServer;
import rxhttp.RxHttpPlugins;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Runs the main looper (and real time, for the request thread) until the activity starts another. */
    public static Intent awaitNextActivity(android.app.Activity activity) throws InterruptedException {
        // Up to 300 rounds of 100 ms looper time plus 20 ms real sleep, so it gives up after about
        // 30 s of looper time and at least 6 s of real time.
        for (int i = 0; i < 300; i++) {
            // idleFor advances the looper clock, so tasks posted with delays up to 100 ms ahead
            // also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric removes each intent it returns here, so a later call yields the next
            // started activity or null.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives the request thread time to progress between idles.
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void withTheServerItTakesTheConfigAndOpensMain() throws Exception {
        // Port 0 lets the server take any free port, so the base URL has to be read from the
        // server after it starts.
        ReplacementServer server = new ReplacementServer(0, Paths.get("stubs/server/data.txt"));
        server.start();
        try {
            // Set before the activity is built, since setupActivity runs onCreate where the
            // request can begin.
            RxHttpPlugins.setBaseUrl(server.url());
            LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
            Intent next = awaitNextActivity(activity);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, AdConfig.adStyle); // adMode and adDelay from stubs/server/data.txt
            assertEquals(30 * 60 * 1000, AdBaseActivity.adIntervalMs);
            assertTrue(AdConfig.adSuppressed); // the ad SDK stand-in fails its start
            assertTrue(activity.isFinishing());
        } finally {
            // Stopped in finally, so a failed assertion still frees the port for later tests.
            server.stop();
        }
    }

    @Test
    public void withoutTheServerItRetriesThenOpensMain() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, leaving a port on which each connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RxHttpPlugins.setBaseUrl("http://127.0.0.1:" + closedPort + "/");
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        Intent next = awaitNextActivity(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the launcher's intent checks that it starts on whatever
        // extras the failure path passes.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void splashScreenAlsoEndsOnMain() throws Exception {
        // No base URL is set here, so the splash screen is expected to reach MainActivity without
        // a reachable server.
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), awaitNextActivity(activity).getComponent().getClassName());
    }
}
