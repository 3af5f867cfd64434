/*
 * Tests ProviderActivity's lookup of filing records. It looks up the "provider" extra as it
 * starts, then each name typed into the search box, and writes the outcome into the result
 * TextView. start maps the host named by the icp_host string to a local server, or to a closed
 * port, before building the activity. resultAfter waits until the result text differs from what it
 * showed before, so each step passes the text it last saw.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.activity.PrivacyActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import mqmh.xin.sjiawe.R;
import replacement.ReplacementServer;
import rxhttp.RxHttpPlugins;

/** ProviderActivity as the host starts it, with the name to look up in the "provider" extra. */
@RunWith(RobolectricTestRunner.class)
public class ProviderActivityTest {

    private static ProviderActivity start(String server) {
        // The mapping must be set before setup, because the first lookup starts while the activity
        // is built.
        RxHttpPlugins.mapHost(RuntimeEnvironment.getApplication().getString(R.string.icp_host), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProviderActivity.class).putExtra("provider", "趣画图");
        return Robolectric.buildActivity(ProviderActivity.class, intent).setup().get();
    }

    private static String resultAfter(ProviderActivity activity, String typed, String old) throws InterruptedException {
        TextView result = activity.findViewById(R.id.result);
        // A null entry types nothing and only waits for the lookup begun at start.
        if (typed != null) {
            ((EditText) activity.findViewById(R.id.search)).setText(typed);
            activity.findViewById(R.id.qib_search).performClick();
        }
        // Returns null while the text is unchanged, so await keeps polling until a new result
        // replaces the old one.
        return await(() -> result.getText().toString().equals(old) ? null : result.getText().toString());
    }

    @Test
    public void looksUpTypedNamesThroughTheServer() throws Exception {
        ReplacementServer server = new ReplacementServer(0, Paths.get("stubs/server/data.txt"));
        server.start();
        try {
            ProviderActivity activity = start(server.url());
            // The result starts empty, so "" is the value to move away from.
            String first = resultAfter(activity, null, "");
            assertTrue(first, first.startsWith("App名称: 趣画图") && first.contains("沪ICP备00000001号-2A"));
            String second = resultAfter(activity, "拼图相册", first);
            assertTrue(second, second.contains("浙ICP备00000002号-5A") && second.contains("示例网络科技有限公司"));
            // An unknown name shows the not-filed text.
            assertEquals("App未备案/备案号填写错误", resultAfter(activity, "没有这个应用", second));
            // The same miss also raises the failure toast.
            assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutTheServerItRetriesThenSaysTheLookUpFailed() throws Exception {
        // The port is closed before the activity starts, so every request to it fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            start("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // The toast comes only after the retries fail, so await polls for it.
        assertEquals("查询失败，请稍候再试", await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void anEmptyListOrAnIncompleteRecordReplacesTheShownRecord() throws Exception {
        Path data = Files.createTempFile("icp", ".txt");
        // Index 4 of the shared data file holds the 趣画图 entry. The 拼图相册 line returns a record with
        // only a serviceName. The bare api/icp line answers any other name with an empty list.
        // Each list is a JSON string inside data, hence the escaped quotes.
        Files.write(data, Arrays.asList(Files.readAllLines(Paths.get("stubs/server/data.txt"), StandardCharsets.UTF_8).get(4), // 趣画图
                "api/icp?name=拼图相册 {\"code\":200,\"data\":{\"list\":\"[{\\\"serviceName\\\":\\\"拼图相册\\\"}]\"}}",
                "api/icp {\"code\":200,\"data\":{\"list\":\"[]\"}}"), StandardCharsets.UTF_8);
        ReplacementServer server = new ReplacementServer(0, data);
        server.start();
        try {
            ProviderActivity activity = start(server.url());
            String found = resultAfter(activity, null, "");
            // The start-up lookup still finds the full record.
            assertTrue(found, found.startsWith("App名称: 趣画图"));
            assertEquals("App未备案/备案号填写错误", resultAfter(activity, "没有这个应用", found)); // an empty list
            // The prior text is the not-filed message here, so the full record must come back
            // unchanged.
            assertEquals(found, resultAfter(activity, "趣画图", "App未备案/备案号填写错误"));
            // A record with only its name is treated like no record.
            assertEquals("App未备案/备案号填写错误", resultAfter(activity, "拼图相册", found)); // a record with its name alone
        } finally {
            server.stop();
        }
    }
}
