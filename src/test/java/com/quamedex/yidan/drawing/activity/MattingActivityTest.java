/*
 * Checks MattingActivity, which takes its picture from the static PictureHolder.picture, lets the
 * user brush the area to keep and saves a cut-out to the app's save folder. One test paints a
 * one-colour picture, brushes two strokes, undoes the second and checks that the saved file keeps
 * the brushed row while the rest turns white. The other test shows the screen closes at once when
 * there is no picture. stroke sends a single down, move, up sequence to a view.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.fragment.Ta1FragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.util.PictureHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class MattingActivityTest {

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        // Event times of 0, 10 and 20 ms keep the events ordered; the single MOVE goes straight
        // from the start point to the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void brushedAreaIsCutOutOnWhiteAndUndoRemovesTheLastStroke() throws Exception {
        AdConfig.adSuppressed = true;
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF336699);
        // Set before setup, since the screen reads the holder while it is being created.
        PictureHolder.picture = picture;
        MattingActivity screen = Robolectric.buildActivity(MattingActivity.class).setup().get();
        // A second of looper time lets layout and delayed loading finish, so the view has a size
        // to measure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View matting = screen.findViewById(R.id.matting_view);
        View undo = screen.findViewById(R.id.qib_undo);
        // Stroke coordinates are fractions of the view's own size in pixels.
        int w = matting.getWidth(), h = matting.getHeight();
        assertFalse(undo.isEnabled());

        screen.findViewById(R.id.top_bar_right_image).performClick(); // nothing brushed yet: a tip, no save
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        stroke(matting, 0, h / 2f, w, h / 2f); // across the middle row
        stroke(matting, w / 2f, 0, w / 2f, h); // down the middle column
        // Each stroke enables undo; after one undo the column stroke is gone and redo becomes
        // available.
        assertTrue(undo.isEnabled());
        undo.performClick();
        assertTrue(screen.findViewById(R.id.qib_redo).isEnabled());

        // Files present before saving are recorded, so the new file is found by difference.
        List<File> before = Arrays.asList(new File(App.getContext().getSavePath()).listFiles());
        screen.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(screen::isFinishing);
        List<File> written = new ArrayList<>(Arrays.asList(new File(App.getContext().getSavePath()).listFiles()));
        written.removeAll(before);
        assertEquals(1, written.size());
        Bitmap cut = BitmapFactory.decodeFile(written.get(0).getPath());
        // Points (10,50) and (90,50) lie on the kept row stroke, (50,10) lies on the undone column
        // stroke and (10,10) lies outside both, so only the first two keep the colour.
        assertEquals(0xFF336699, cut.getPixel(10, 50));
        assertEquals(0xFF336699, cut.getPixel(90, 50));
        assertEquals(Color.WHITE, cut.getPixel(50, 10));
        assertEquals(Color.WHITE, cut.getPixel(10, 10));
    }

    @Test
    public void withoutAPictureItCloses() {
        PictureHolder.picture = null;
        assertTrue(Robolectric.buildActivity(MattingActivity.class).setup().get().isFinishing());
    }
}
