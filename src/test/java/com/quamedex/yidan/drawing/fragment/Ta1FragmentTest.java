/*
 * Checks two paths of the home tab. One is the quick button, which picks a picture through
 * MediaPickerActivity and opens it in PsActivity; the other is the list of saved works, which
 * previews a work on tap. Results between activities are passed by hand with
 * ShadowActivity.receiveResult. makePicture and waitFor are shared helpers that the other fragment
 * tests also call.
 */
package com.quamedex.yidan.drawing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.doris.media.picker.ui.MediaPickerActivity;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.activity.PsActivity;
import com.quamedex.yidan.drawing.activity.PsSaveActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.util.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import cc.shinichi.library.view.ImagePreviewActivity;
import mqmh.xin.sjiawe.R;

/** The home tab, the first tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Ta1FragmentTest {

    /** A picture written where the picker looks (the Pictures folder). */
    public static File makePicture(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40 by 30 bitmap of one colour, written as a PNG so that BitmapFactory can read it
        // back.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper, with time for Glide's threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of an idle and a 20 ms sleep, about four seconds; the final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void adsOff() {
        AdConfig.adSuppressed = true; // as LauncherActivity leaves it when the ad SDK fails its start
    }

    @Test
    public void quickButtonPicksAPictureAndOpensItInPs() throws Exception {
        File picture = makePicture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.png");
        // Back-dates the picture by a minute so the work saved next is strictly newer.
        picture.setLastModified(picture.lastModified() - 60_000);
        // a work saved as the editors save theirs lands where the picker looks, and is the newest
        String work = ImageUtils.saveBitmap(RuntimeEnvironment.getApplication(), BitmapFactory.decodeFile(picture.getPath()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowMain = shadowOf(main);

        // a cancelled pick opens nothing
        main.findViewById(R.id.qib1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPicker = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(MediaPickerActivity.class.getName(), toPicker.getComponent().getClassName());
        // Clears what has been started so the null check below sees only what the cancelled result
        // itself starts.
        shadowMain.clearNextStartedActivities();
        shadowMain.receiveResult(toPicker, Activity.RESULT_CANCELED, null);
        assertNull(shadowMain.getNextStartedActivity());

        main.findViewById(R.id.qib1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        toPicker = shadowMain.getNextStartedActivityForResult().intent;
        // Builds the picker from the exact intent MainActivity sent, so it runs with the options
        // the home tab asked for.
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, toPicker).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The grid is the second child of the picker's root layout, and it must list both files:
        // the picture and the saved work.
        GridView grid = (GridView) root.getChildAt(1);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 is picked and PsActivity must receive the work's path, so the newest file has
        // to come first.
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Hands the picker's own result code and intent back to MainActivity, as the system would
        // when the picker finishes.
        shadowMain.receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent toPs = shadowMain.getNextStartedActivity();
        assertEquals(PsActivity.class.getName(), toPs.getComponent().getClassName());
        assertEquals(work, toPs.getStringExtra("Picture"));
    }

    @Test
    public void savedPictureIsListedAndPreviewsOnTap() throws Exception {
        File picture = makePicture(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        PsSaveActivity save = Robolectric.buildActivity(PsSaveActivity.class,
                PsSaveActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), picture.getPath())).setup().get();
        // btn_done must finish the save screen; the saved path then has to survive into a
        // MainActivity built afterwards.
        save.findViewById(R.id.btn_done).performClick();
        assertTrue(save.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView works = main.findViewById(R.id.rv);
        // Exactly one row is expected: the work saved above.
        waitFor(() -> works.getChildCount() == 1);
        ImageView thumb = works.getChildAt(0).findViewById(R.id.img);
        assertNotNull(thumb.getDrawable());
        works.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPreview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // The preview is opened with the same path the work was saved from.
        assertEquals(picture.getPath(), toPreview.getStringExtra(ImagePreviewActivity.IMAGE));
    }
}
