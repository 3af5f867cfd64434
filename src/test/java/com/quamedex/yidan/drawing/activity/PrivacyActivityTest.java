/*
 * Checks which page PrivacyActivity's WebView loads for type 0 (the policy) and type 1 (the
 * agreement). The page is either a URL returned by the server or a bundled asset page when the
 * request fails or returns another code. Each run points RxHttp's base URL at a local server
 * loaded from a data file, or at a closed port, then builds the activity. It then polls the
 * WebView's last loaded URL with await, which ProviderActivityTest also uses.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;

import mqmh.xin.sjiawe.R;
import replacement.ReplacementServer;
import rxhttp.RxHttpPlugins;

/** PrivacyActivity as the Mine tab starts it (PrivacyActivity.launch with type 0 or 1). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** Runs the main looper (and real time, for the request thread) until value gives non-null. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // Allows 300 rounds, each advancing the main looper by 100 ms and sleeping 20 ms of real
        // time. After about 6 seconds of sleeping it gives up.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null) return v;
            // The real sleep gives the request's background thread time to run between looper
            // idles.
            Thread.sleep(20);
        }
        throw new AssertionError("nothing came");
    }

    private static String loadedPage(int type, Path data) throws Exception {
        // A null data path means no server at all, which is the failure case.
        ReplacementServer server = data == null ? null : new ReplacementServer(0, data);
        if (server != null) server.start();
        // A ServerSocket on port 0 gets a free port. Once it closes nothing listens there, so
        // requests to that URL fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            RxHttpPlugins.setBaseUrl(server != null ? server.url() : "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
            // Setup starts the request. The WebView is read from the same screen that makes it.
            WebView web = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView);
            return await(() -> shadowOf(web).getLastLoadedUrl());
        } finally {
            // Stops the server even when await fails.
            if (server != null) server.stop();
        }
    }

    private static void assertAssetPage(String name, String url) throws Exception {
        // The fallback must be the named asset, loaded through the android_asset URL.
        assertEquals("file:///android_asset/" + name, url);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            String page = new String(in.readAllBytes(), "UTF-8");
            // Checks the asset page's contents by two script functions it must define.
            assertTrue(page.contains("function setCompany(") && page.contains("function textModify("));
        }
    }

    /** The page the server serves at the path of url (the setting policy_url names port 8866, the test's server another). */
    private static String served(String url, String title) throws Exception {
        // The URL the activity loaded must start with the policy_url string. The rest is the path
        // looked up on a fresh local server under files/.
        String base = RuntimeEnvironment.getApplication().getString(R.string.policy_url);
        assertTrue(url.startsWith(base));
        ReplacementServer server = new ReplacementServer(0, Paths.get("stubs/server/data.txt"));
        server.start();
        try {
            URLConnection page = new URL(server.url() + "files/" + url.substring(base.length())).openConnection();
            // The server must answer as UTF-8 HTML.
            assertEquals("text/html; charset=utf-8", page.getContentType());
            String html = new String(page.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(html.contains("<title>" + title + "</title>") && html.contains("function textModify("));
            // Returns only the path after the base, which is what the tests compare.
            return url.substring(base.length());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theServerNamesThePolicyAndAgreementPagesAndServesThem() throws Exception {
        Path data = Paths.get("stubs/server/data.txt");
        // The same data file names a different page for each type, each checked by its title.
        assertEquals("privacy/mqmh_policy.html", served(loadedPage(0, data), "隐私政策"));
        assertEquals("privacy/mqmh_user_rule.html", served(loadedPage(1, data), "用户协议"));
    }

    @Test
    public void onFailureOrAnotherCodeTheAssetPageLoads() throws Exception {
        // No server: the connection fails and type 0 falls back to the policy asset.
        assertAssetPage("privacy_policy.html", loadedPage(0, null));
        Path data = Files.createTempFile("policy", ".txt");
        // Each data line is a request path, a space, then the JSON body. Here getPolicyInfo
        // answers with code 500.
        Files.write(data, "api/getPolicyInfo {\"code\":500,\"msg\":\"error\"}\n".getBytes("UTF-8"));
        assertAssetPage("user_agreement.html", loadedPage(1, data));
    }
}
