/*
 * Checks each picture editor reached from PsActivity's tool row: adjust, filter, crop, blur,
 * vignette and light. Each test builds a two-colour PNG with picture, opens an editor through
 * openTool, changes a setting and presses the top-bar confirm. saved then reads the result, either
 * from the editor's own start of PsSaveActivity or from the result it hands back to PsActivity.
 * Several tests loop over a wider and a taller picture so both orientations pass the same checks.
 * Further tests cover confirming with no change, opening without a picture, and reaching filter
 * and crop from MainActivity's icon list.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.fragment.Ta1FragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.doris.media.picker.model.MediaModel;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.widget.BlurView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.magic.show.core.filter.type.FilterType;
import mqmh.xin.sjiawe.R;

/** The picture editors, each opened from PsActivity's tool row on pictures made here. */
@RunWith(RobolectricTestRunner.class)
public class PictureEditorsTest {

    /**
     * A fills the left half and B the right half; the tests compare saved pixels, or their
     * channels, against these.
     */
    private static final int A = 0xFF336699, B = 0xFFCC8844;
    /**
     * Set by openTool and read by saved when an editor returns its result, so saved must follow
     * openTool in the same test.
     */
    private PsActivity ps;

    @Before
    public void adsOff() {
        AdConfig.adSuppressed = true;
    }

    /** A w x h picture, colour A on the left half, B on the right. */
    private static String picture(int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(A);
        // The right block is w/2 wide starting at column w - w/2, so an odd width gives A the
        // extra column: for w = 41, columns 0 to 20 are A and 21 to 40 are B.
        int[] right = new int[w / 2 * h];
        Arrays.fill(right, B);
        bitmap.setPixels(right, 0, w / 2, w - w / 2, 0, w / 2, h);
        // createTempFile gives each call a unique name, so loop rounds never overwrite one
        // another's picture.
        File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** PsActivity on the picture, its tool at position tapped: the editor it opens. */
    private <T extends Activity> T openTool(Class<T> editor, String path, int position) throws Exception {
        ps = Robolectric.buildActivity(PsActivity.class, new Intent().putExtra("Picture", path)).setup().get();
        RecyclerView rv = ps.findViewById(R.id.rv);
        // The tool row may not be laid out yet, so the test waits for the holder at that position.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.qib_item).performClick();
        Intent intent = shadowOf(ps).getNextStartedActivity();
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("Picture"));
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    /** The editor's saved picture, after it went to the save screen, or returned it to PsActivity, which goes there. */
    private Bitmap saved(Activity editor, boolean returnsIt) throws Exception {
        waitFor(editor::isFinishing);
        Intent toSave;
        if (returnsIt) {
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            // The editor's result intent is passed to PsActivity here, since these activities are
            // built separately; PsActivity then starts PsSaveActivity.
            shadowOf(ps).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
            toSave = shadowOf(ps).getNextStartedActivity();
        } else {
            toSave = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(PsSaveActivity.class.getName(), toSave.getComponent().getClassName());
        // The saved file's path travels in the Picture extra of the intent to PsSaveActivity.
        return BitmapFactory.decodeFile(toSave.getStringExtra("Picture"));
    }

    private static void confirm(Activity editor) {
        editor.findViewById(R.id.top_bar_right_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are both the current uptime, and y is the vertical middle, so
        // only x chooses the bar position.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0));
    }

    private static boolean grey(int c) {
        // A colour counts as grey when its red, green and blue channels are equal.
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void adjustBrightensOrDesaturates() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Round 0 uses a 40 by 30 picture and round 1 a 30 by 50 one.
            PsAdjustActivity adjust = openTool(PsAdjustActivity.class, picture(40 - i * 10, 30 + i * 20), 0);
            MagicImageView image = adjust.findViewById(R.id.magic_image);
            // The filter type turning to IMAGE_ADJUST is taken as the sign that the editor is
            // ready for input.
            waitFor(() -> image.getFilterType() == FilterType.IMAGE_ADJUST);
            View bar = adjust.findViewById(R.id.two_line_seek_bar);
            // Round 1 switches the bar to saturation before touching it.
            if (i == 1) ((RadioGroup) adjust.findViewById(R.id.rg_adjust)).check(R.id.rb_adjust_saturation);
            float x = i == 0 ? bar.getWidth() : 0; // brightness +100, saturation -100
            // Down and up at the same x make the bar jump straight there, with no move in between.
            touch(bar, MotionEvent.ACTION_DOWN, x);
            touch(bar, MotionEvent.ACTION_UP, x);
            confirm(adjust);
            Bitmap out = saved(adjust, true);
            int c = out.getPixel(0, 0);
            // Brightening must lift red and blue above A's; full desaturation must turn both the
            // left and right edges grey.
            if (i == 0) assertTrue(Color.red(c) > Color.red(A) && Color.blue(c) > Color.blue(A));
            else assertTrue(grey(c) && grey(out.getPixel(out.getWidth() - 1, 0)));
        }
    }

    @Test
    public void filterPaintsTheChosenFilter() throws Exception {
        for (int i : new int[]{1, 2}) { // 黑白, 怀旧
            // Height 30 + i gives each round a picture of its own size.
            PsFilterActivity filter = openTool(PsFilterActivity.class, picture(40, 30 + i), 1);
            MagicImageView image = filter.findViewById(R.id.magic_image);
            RecyclerView list = filter.findViewById(R.id.recycler_filter);
            // Both the filter row and the loaded bitmap must be present before the row can be
            // clicked.
            waitFor(() -> list.findViewHolderForAdapterPosition(i) != null && image.getBitmap() != null);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            confirm(filter);
            int c = saved(filter, false).getPixel(0, 0);
            // Position 1 must give grey; position 2 a warm tone with red above green and green
            // above blue.
            if (i == 1) assertTrue(grey(c));
            else assertTrue(Color.red(c) > Color.green(c) && Color.green(c) > Color.blue(c));
        }
    }

    @Test
    public void cropKeepsTheRatioWindow() throws Exception {
        int[] ratio = {R.id.rb_crop2, R.id.rb_crop4}; // 1:1, 4:5
        for (int i = 0; i < 2; i++) {
            PsCropActivity crop = openTool(PsCropActivity.class, picture(40 - i * 10, 30 + i * 20), 2);
            // The crop image's drawable appearing marks the picture as loaded.
            waitFor(() -> ((ImageView) crop.findViewById(R.id.crop_image)).getDrawable() != null);
            ((RadioGroup) crop.findViewById(R.id.rg_crop)).check(ratio[i]);
            confirm(crop);
            Bitmap out = saved(crop, false);
            assertEquals(24, out.getWidth()); // 80% of the shorter fitting side
            // For 1:1 the window is 24 by 24; for 4:5 the width 24 gives a height of 24 * 5 / 4 =
            // 30.
            assertEquals(i == 0 ? 24 : 30, out.getHeight());
            // A 24-wide window centred on a 40-wide picture covers columns 8 to 31, across the
            // boundary at 20, so its first column is A and its last is B.
            assertEquals(A, out.getPixel(0, 0));
            assertEquals(B, out.getPixel(23, 0));
        }
    }

    @Test
    public void blurMixesTheHalves() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Both rounds are wide pictures, 40 and 60 pixels across, at height 30.
            PsBlurActivity blur = openTool(PsBlurActivity.class, picture(40 + i * 20, 30), 3);
            BlurView view = blur.findViewById(R.id.blur);
            waitFor(() -> view.getImageBitmap() != null);
            SeekBar bar = blur.findViewById(R.id.sb_size);
            bar.setProgress(50);
            // setProgress does not fire onStopTrackingTouch, so the listener is called through the
            // shadow.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            confirm(blur);
            Bitmap out = saved(blur, true);
            int w = out.getWidth();
            // The columns on either side of the centre must both differ from their original
            // colours, showing the halves mixed.
            assertNotEquals(A, out.getPixel(w / 2 - 1, 10));
            assertNotEquals(B, out.getPixel(w / 2, 10));
        }
    }

    @Test
    public void vignetteDarkensTheCorners() throws Exception {
        for (int i = 0; i < 2; i++) {
            PsVignetteActivity vignette = openTool(PsVignetteActivity.class, picture(40 - i * 10, 30 + i * 20), 4);
            // The vignette view turning visible marks the editor as ready.
            waitFor(() -> vignette.findViewById(R.id.ivVignette).getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idle();
            confirm(vignette);
            Bitmap out = saved(vignette, true);
            int w = out.getWidth(), h = out.getHeight();
            // Both corners must be darker in a channel than the source colour, while a pixel
            // beside the centre keeps A exactly.
            assertTrue(Color.blue(out.getPixel(0, 0)) < Color.blue(A));
            assertTrue(Color.red(out.getPixel(w - 1, h - 1)) < Color.red(B));
            assertEquals(A, out.getPixel(w / 2 - 1, h / 2));
        }
    }

    @Test
    public void lightLaysTheEffectOver() throws Exception {
        for (int i = 0; i < 2; i++) {
            PsLightActivity light = openTool(PsLightActivity.class, picture(40 - i * 10, 30 + i * 20), 5);
            RecyclerView list = light.findViewById(R.id.recycler_light);
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                    && ((ImageView) light.findViewById(R.id.image)).getDrawable() != null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick(); // a red light
            shadowOf(Looper.getMainLooper()).idle();
            confirm(light);
            int c = saved(light, true).getPixel(0, 0);
            // The first light must raise red and lower blue at the corner.
            assertTrue(Color.red(c) > Color.red(A) && Color.blue(c) < Color.blue(A));
        }
    }

    @Test
    public void unchangedPictureClosesWithoutSaving() throws Exception {
        String path = picture(40, 30);
        List<Class<? extends Activity>> editors = Arrays.asList(PsAdjustActivity.class, PsFilterActivity.class, PsLightActivity.class);
        // Tool positions 0, 1 and 5 open adjust, filter and light, matching the editor list in
        // order.
        int[] positions = {0, 1, 5};
        for (int i = 0; i < 3; i++) {
            Activity editor = openTool(editors.get(i), path, positions[i]);
            confirm(editor);
            assertTrue(editor.isFinishing());
            // RESULT_CANCELED with no started activity shows that nothing went to the save screen.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
            assertNull(shadowOf(editor).getNextStartedActivity());
        }
    }

    @Test
    public void withoutAPictureEachCloses() {
        for (Class<? extends Activity> editor : Arrays.asList(PsAdjustActivity.class, PsFilterActivity.class,
                PsCropActivity.class, PsBlurActivity.class, PsVignetteActivity.class, PsLightActivity.class)) {
            // A bare intent carries no Picture extra, so every editor must finish during setup.
            assertTrue(Robolectric.buildActivity(editor).setup().get().isFinishing());
        }
    }

    @Test
    public void homeTabIconsOpenFilterAndCrop() throws Exception {
        String path = picture(40, 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView icons = main.findViewById(R.id.funList);
        for (Class<?> editor : Arrays.asList(PsFilterActivity.class, PsCropActivity.class)) {
            // Icon positions 3 and 4 in funList open the filter and crop editors.
            int position = editor == PsFilterActivity.class ? 3 : 4;
            waitFor(() -> icons.findViewHolderForAdapterPosition(position) != null);
            icons.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
            // Clears the picker intent that is still queued among started activities, so the next
            // getNextStartedActivity returns the editor.
            shadowOf(main).clearNextStartedActivities();
            ArrayList<MediaModel> picked = new ArrayList<>();
            picked.add(new MediaModel(path, "p.png", "1KB", 40, 30));
            // The picker's answer carries the chosen MediaModel list under the picked key.
            shadowOf(main).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picked", picked));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(editor.getName(), intent.getComponent().getClassName());
            assertEquals(path, intent.getStringExtra("Picture"));
        }
    }
}
