/*
 * Robolectric tests that follow dubbing across three screens. The audio list opens the video
 * chooser with the tapped audio's URL. The chooser passes the chosen video path and that URL on to
 * DubActivity. DubActivity makes a muted copy, downloads the audio and exports a video with the
 * audio laid under it. The helpers run ffmpeg and ffprobe to make and measure real media files, so
 * both must be on the PATH. The dub tests redirect SERVER's host through RxHttpPlugins, and
 * waitFor drives the main looper until their later results appear.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.yidan.drawing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import Jni.VideoUitls;
import mqmh.xin.sjiawe.R;
import replacement.ReplacementServer;
import rxhttp.RxHttpPlugins;

@RunWith(RobolectricTestRunner.class)
public class DubbingTest {

    /**
     * Prefix of every URL the tests compare extras against. The dub tests never reach this
     * address: RxHttpPlugins.mapHost sends requests for it to a local stub or to a dead port.
     */
    private static final String SERVER = "http://127.0.0.1:8866/"; // the server_url setting

    /**
     * Checks the condition up to 600 times, idling the main looper and sleeping 50 ms between
     * checks, which gives about 30 seconds plus idle time. Idling runs callbacks posted to
     * Robolectric's paused looper, which would otherwise never run while the test thread waits.
     * The final assertTrue fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static File makeVideo(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // Builds a video-only file from ffmpeg's lavfi test pattern at 160x120 and 10 fps, so one
        // second gives about 10 frames and no audio stream. -y overwrites an existing file,
        // inheritIO shows ffmpeg's errors in the test output, and a non-zero exit fails the test.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-t", "" + seconds, "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return file;
    }

    /** The audio stream's length in seconds (ffprobe). */
    static double audioSeconds(String path) throws Exception {
        // Reads ffprobe's whole stdout as one number, so the file must hold exactly one audio
        // stream; two streams would print two lines and parseDouble would throw.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=duration",
                "-of", "csv=p=0", path).start();
        return Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim());
    }

    @Test
    public void audioListOpensVideoChoiceWithTheTappedAudio() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // start only records a launch on the host; the next line builds AudioActivity from that
        // recorded intent, as the system would.
        AudioActivity.start(host, 6);
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = audio.findViewById(R.id.rv);
        // Idling lets the list bind and lay out its rows before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, rv.getAdapter().getItemCount());
        assertEquals("出发吧，一起去冒险 1", ((TextView) rv.getChildAt(1).findViewById(R.id.title)).getText().toString());

        rv.getChildAt(1).performClick();
        Intent next = shadowOf(audio).getNextStartedActivity();
        assertEquals(SelectVideoActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's audio URL and flag 13 are the same extras the next test gives the
        // chooser by hand.
        assertEquals(SERVER + "files/dm2.mp3", next.getStringExtra("yinping"));
        assertEquals(13, next.getIntExtra("flag", 0));
    }

    @Test
    public void videoChoiceHandsTheVideoAndAudioToDubbing() throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // a.mp4 and b.mp4 are both one second long; b.mp4's modified time is set a minute ahead,
        // so only ordering by date can put it first.
        makeVideo(movies, "a.mp4", 1);
        File newest = makeVideo(movies, "b.mp4", 1);
        newest.setLastModified(System.currentTimeMillis() + 60_000);
        // Granted before setup, so the chooser's scan of shared storage is not refused.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("yinping", SERVER + "files/dm2.mp3").putExtra("flag", 13).putExtra("title", "动漫配音");
        SelectVideoActivity select = Robolectric.buildActivity(SelectVideoActivity.class, intent).setup().get();
        RecyclerView rv = select.findViewById(R.id.recyclerPickerVideo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rv.getAdapter().getItemCount());

        // With nothing selected, the confirm button only shows a toast and starts nothing.
        select.findViewById(R.id.top_bar_right_image).performClick(); // no video chosen yet
        assertEquals("未选择视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        // Row 0 must be b.mp4, the newer file, as the path assertion below shows, so the list is
        // ordered newest first.
        rv.getChildAt(0).performClick();
        select.findViewById(R.id.top_bar_right_image).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(DubActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest.getPath(), next.getStringExtra("path"));
        assertEquals(SERVER + "files/dm2.mp3", next.getStringExtra("yinping"));
        // The chooser closes itself once it has handed off to DubActivity.
        assertTrue(select.isFinishing());
    }

    @Test
    public void dubbingLaysTheChosenAudioUnderTheVideo() throws Exception {
        // Port 0 takes any free port. The server answers from stubs/server/data.txt and is stopped
        // in finally, so a failed assertion does not leave it running.
        ReplacementServer server = new ReplacementServer(0, Paths.get("stubs/server/data.txt"));
        server.start();
        try {
            // Requests meant for SERVER go to the stub server instead, so the dm2.mp3 download
            // succeeds without a network.
            RxHttpPlugins.mapHost(SERVER, server.url());
            File video = makeVideo(App.getContext().getCacheDir(), "v.mp4", 1);
            Intent intent = new Intent().putExtra("path", video.getPath()).putExtra("yinping", SERVER + "files/dm2.mp3");
            DubActivity dub = Robolectric.buildActivity(DubActivity.class, intent).setup().get();
            File videos = new File(App.getContext().getVideoPath());
            File audios = new File(App.getContext().getAudioPath());
            // the muted copy is made and shown, and the audio is downloaded
            waitFor(() -> "配音完成".equals(ShadowToast.getTextOfLatestToast()) && audios.list().length == 1);

            // Export is only accepted once both the muted copy and the downloaded audio exist,
            // which the wait above ensures.
            dub.findViewById(R.id.qib_export).performClick();
            waitFor(dub::isFinishing);
            assertEquals("视频已保存~", ShadowToast.getTextOfLatestToast());
            File[] out = videos.listFiles();
            // The muted copy and the downloaded audio are cleaned up, so only the exported video
            // remains.
            assertEquals(1, out.length); // the muted copy and the audio are deleted
            assertEquals(0, audios.list().length);
            double audio = audioSeconds(out[0].getPath());
            // getDuration's value is divided by 1e6 to compare it with ffprobe's seconds. The
            // exported audio must match the source's length within 0.3 s.
            assertEquals(VideoUitls.getDuration("stubs/server/files/dm2.mp3") / 1e6, audio, 0.3);
            // no -shortest or -t: the file lasts as long as its longer stream, here the audio
            assertEquals(audio, VideoUitls.getDuration(out[0].getPath()) / 1e6, 0.1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void exportWaitsUntilTheMutedVideoAndTheAudioAreReady() throws Exception {
        // Binding a socket and closing it at once leaves a port with nothing listening, so the
        // download fails with a refused connection rather than hanging.
        try (ServerSocket closed = new ServerSocket(0)) { // the audio can't be downloaded
            RxHttpPlugins.mapHost(SERVER, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        File video = makeVideo(App.getContext().getCacheDir(), "w.mp4", 1);
        Intent intent = new Intent().putExtra("path", video.getPath()).putExtra("yinping", SERVER + "files/dm2.mp3");
        DubActivity dub = Robolectric.buildActivity(DubActivity.class, intent).setup().get();
        // Export is refused while the muted copy is still being made, so the screen shows a
        // not-ready toast instead of exporting.
        dub.findViewById(R.id.qib_export).performClick(); // the muted copy is still being made
        assertEquals("配音尚未完成", ShadowToast.getTextOfLatestToast());
        // This toast marks the muted copy as ready; the audio download has already failed.
        waitFor(() -> "配音完成".equals(ShadowToast.getTextOfLatestToast()));
        dub.findViewById(R.id.qib_export).performClick(); // muted, but no audio
        assertEquals("配音尚未完成", ShadowToast.getTextOfLatestToast());
        // Neither refused export closes the screen.
        assertFalse(dub.isFinishing());
    }
}
