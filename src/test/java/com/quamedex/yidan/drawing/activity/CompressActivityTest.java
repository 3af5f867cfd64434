/*
 * Tests the picture conversion screen, from picking pictures to the files it writes into the app's
 * save path. Before each test, storage is granted and a new screen is built. Each test makes
 * random-pixel pictures in the cache and feeds them back as a faked picker result. It then sets
 * the mode and options and diffs the save directory before and after converting. The helpers read
 * all texts of the latest dialog as the tip and find the format list inside the latest popup
 * window.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.fragment.Ta1FragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.ui.MediaPickerActivity;
import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class CompressActivityTest {

    /**
     * A new screen for each test, built in start.
     */
    private CompressActivity screen;

    @Before
    public void start() {
        AdConfig.adSuppressed = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(CompressActivity.class).setup().get();
    }

    private static MediaModel picture(String name, int w, int h, Bitmap.CompressFormat format) throws Exception {
        // Opaque random pixels make the file hard to compress, so any shrinking in the quality
        // test comes from the conversion; seeding with the width makes each size give the same
        // picture on every run.
        int[] pixels = new int[w * h];
        Random random = new Random(w);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        // The size text is the byte count with a B suffix, e.g. 1234B.
        return new MediaModel(file.getPath(), name, file.length() + "B", w, h);
    }

    private void pick(MediaModel... pictures) {
        // Clicks the picker row, takes the intent started for a result, and answers it with
        // RESULT_OK and the given models under PICKED, keeping their order.
        screen.findViewById(R.id.llPicker).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(MediaPickerActivity.PICKED, new ArrayList<>(Arrays.asList(pictures))));
    }

    /** Converts and returns the files it wrote. */
    private List<File> convert() throws Exception {
        // The save directory must exist before converting: listFiles returns null otherwise, and
        // Arrays.asList would throw on it.
        List<File> before = Arrays.asList(new File(App.getContext().getSavePath()).listFiles());
        screen.findViewById(R.id.tvConvert).performClick();
        // The screen finishes once converting is done, so finishing marks the end of the writes.
        waitFor(screen::isFinishing);
        List<File> written = new ArrayList<>(Arrays.asList(new File(App.getContext().getSavePath()).listFiles()));
        // What is left are the files this conversion added.
        written.removeAll(before);
        return written;
    }

    private static String tip() {
        // Joins every text in the latest dialog's window, so the whole tip is compared as one
        // string.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String texts(View view) {
        // A TextView gives its own text and stops there; groups join their children's texts
        // depth-first.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static ListView listIn(View view) {
        // The first ListView found depth-first, or null.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void convertsToWebpAtHalfSize() throws Exception {
        // Picked second and then dropped by tapping iv_item2 in row 1, which the count text then
        // shows as 2 pictures.
        MediaModel removed = picture("c.png", 8, 8, Bitmap.CompressFormat.PNG);
        pick(picture("a.png", 40, 30, Bitmap.CompressFormat.PNG), removed, picture("b.png", 20, 10, Bitmap.CompressFormat.PNG));
        RecyclerView list = screen.findViewById(R.id.recyclerPicture);
        // Rows are bound asynchronously, so the test waits for all three before tapping one.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.iv_item2).performClick();
        assertEquals("已选择2张图片", ((TextView) screen.findViewById(R.id.tvPickerSize)).getText().toString());

        screen.findViewById(R.id.rb_type3).performClick();
        // Mode 3 shows its own option group, which holds the proportion bar set just below.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clType3).getVisibility());
        ((SeekBar) screen.findViewById(R.id.sbProportion)).setProgress(40);
        screen.findViewById(R.id.llFormat).performClick();
        ListView formats = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Position 2 in the popup's list is the entry that sets the format text to webp.
        formats.performItemClick(null, 2, 2);
        assertEquals("webp", ((TextView) screen.findViewById(R.id.tvFormat)).getText().toString());

        List<File> written = convert();
        assertEquals(2, written.size());
        List<String> sizes = new ArrayList<>();
        for (File file : written) {
            assertTrue(file.getName().endsWith(".webp"));
            Bitmap out = BitmapFactory.decodeFile(file.getPath());
            sizes.add(out.getWidth() + "x" + out.getHeight());
        }
        // Sorting removes any dependence on the order in which listFiles returns the files.
        sizes.sort(null);
        // With the bar at 40, the 40x30 picture becomes 20x15 and the 20x10 one becomes 10x5; the
        // removed 8x8 picture produces no file.
        assertEquals(Arrays.asList("10x5", "20x15"), sizes);
    }

    @Test
    public void tipsThenJpgQualityConversionWritesSmallerFiles() throws Exception {
        // Converting with nothing picked only shows a tip.
        screen.findViewById(R.id.tvConvert).performClick();
        assertEquals("请选择图片", tip());
        MediaModel a = picture("q1.jpg", 60, 40, Bitmap.CompressFormat.JPEG);
        MediaModel b = picture("q2.jpg", 30, 30, Bitmap.CompressFormat.JPEG);
        pick(a, b);

        // Mode 2 needs both a width and a height; each missing value shows its own tip, and the
        // screen stays open.
        screen.findViewById(R.id.rb_type2).performClick();
        screen.findViewById(R.id.tvConvert).performClick();
        assertEquals("请输入压缩宽", tip());
        ((EditText) screen.findViewById(R.id.etWidth)).setText("10");
        screen.findViewById(R.id.tvConvert).performClick();
        assertEquals("请输入压缩高", tip());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.rb_type1).performClick();
        ((SeekBar) screen.findViewById(R.id.sbQuality)).setProgress(10);
        // The bar at 10 shows 20, so the label isn't the raw progress value.
        assertEquals("20", ((TextView) screen.findViewById(R.id.tvQuality)).getText().toString());
        List<File> written = convert();
        assertEquals(2, written.size());
        // Both sources are random-pixel JPEGs, so the output must come in under half of their
        // combined bytes only through the quality setting.
        long sourceBytes = new File(a.getPath()).length() + new File(b.getPath()).length(), writtenBytes = 0;
        for (File file : written) {
            assertTrue(file.getName().endsWith(".jpg"));
            writtenBytes += file.length();
        }
        assertTrue(writtenBytes < sourceBytes / 2);
    }
}
