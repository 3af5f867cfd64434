/*
 * Drives the camera screen through its permission gate, a filter choice and the shutter. A
 * Refreshes subscriber counts RefreshMainEvent posts on the default EventBus during the shot. The
 * photo path handed to PsActivity is decoded, and two opposite pixels are checked to be grey and
 * different. A second screen then shows that the filter choice was kept.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.entity.RefreshMainEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Registered only around the shutter click, so it counts only events delivered before
     * unregister runs.
     */
    public static class Refreshes {
        int count;

        @Subscribe
        public void on(RefreshMainEvent event) {
            count++;
        }
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterTheGrantItTakesAFilteredPhotoAndOpensItInPs() {
        AdConfig.adSuppressed = true;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        ViewGroup preview = camera.findViewById(R.id.fl_camera);
        View empty = camera.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility()); // no camera without the permissions
        // No preview view is attached before the permissions are granted.
        assertEquals(0, preview.getChildCount());

        // Grants only after the first start, so the empty view's button has to recheck and open
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        empty.findViewById(R.id.empty_view_button).performClick();
        idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, preview.getChildCount());

        camera.findViewById(R.id.qib_filter).performClick();
        idle();
        RecyclerView filters = camera.findViewById(R.id.recycler_camera_filter);
        filters.getChildAt(0).performClick(); // 灰度
        idle();

        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        camera.findViewById(R.id.qib_take_photo).performClick();
        // Unregistered straight after the click, so an event posted later would be missed and the
        // count of 1 would fail.
        EventBus.getDefault().unregister(refreshes);
        assertEquals(1, refreshes.count);
        assertTrue(camera.isFinishing());
        Intent toPs = shadowOf(camera).getNextStartedActivity();
        assertEquals(PsActivity.class.getName(), toPs.getComponent().getClassName());
        Bitmap photo = BitmapFactory.decodeFile(toPs.getStringExtra("Picture"));
        // Opposite corners must differ, so a blank frame of one flat colour can't pass the grey
        // checks.
        int corner = photo.getPixel(0, 0), other = photo.getPixel(photo.getWidth() - 1, photo.getHeight() - 1);
        assertNotEquals(corner, other);
        for (int c : new int[]{corner, other}) {
            assertEquals(c & 0xff, (c >> 8) & 0xff); // grey
            assertEquals(c & 0xff, (c >> 16) & 0xff);
        }

        // the chosen filter is kept for the next time
        CameraActivity again = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        // Hidden on a fresh screen, which means the filter picked earlier, not the original, was
        // restored.
        assertEquals(View.GONE, again.findViewById(R.id.qiv2_filter_original_check).getVisibility());
    }
}
