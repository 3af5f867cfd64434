/*
 * Tests the album screen for one folder. The screen starts with a title extra, and the test checks
 * that its top bar holds a single back button. It opens the picker, answers with two pictures, and
 * checks both the list and the LitePal rows stored for that folder name. The helpers picked and
 * find are public so that other tests can build a picker result or locate a view by its text.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.ui.MediaPickerActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.entity.PictureModel;
import com.quamedex.yidan.drawing.fragment.Ta1FragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumPhotoActivityTest {

    /** The picker's answer: these pictures picked. */
    public static Intent picked(String... names) throws Exception {
        // Each name becomes a real picture file in the app cache, wrapped in a MediaModel with a
        // fixed size text and 40 by 30 dimensions; the list goes under the picker's PICKED key in
        // the given order.
        ArrayList<MediaModel> list = new ArrayList<>();
        for (String name : names) {
            File f = Ta1FragmentTest.makePicture(RuntimeEnvironment.getApplication().getCacheDir(), name);
            list.add(new MediaModel(f.getPath(), name, "1 KB", 40, 30));
        }
        return new Intent().putParcelableArrayListExtra(MediaPickerActivity.PICKED, list);
    }

    public static View find(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the string, or
        // null; for views that aren't groups the loop condition is false at once, which ends the
        // recursion.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int count(View view, int id) {
        // Counts every view in the subtree that has the id, the root included; a count of 1 shows
        // the back button was added once, not twice.
        int n = view.getId() == id ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    @Test
    public void aFolderGetsTwoPictures() throws Exception {
        AdConfig.adSuppressed = true;
        AlbumPhotoActivity album = Robolectric.buildActivity(AlbumPhotoActivity.class,
                new Intent().putExtra("title", "旅行")).setup().get();
        View topBar = album.findViewById(R.id.topBar);
        assertEquals(1, count(topBar, R.id.qmui_topbar_item_left_back));

        album.findViewById(R.id.top_bar_right_image).performClick();
        Intent toPicker = shadowOf(album).getNextStartedActivityForResult().intent;
        // The picker is asked for at most 20 pictures.
        assertEquals(20, toPicker.getIntExtra(MediaPickerActivity.MAX, 0));
        shadowOf(album).receiveResult(toPicker, Activity.RESULT_OK, picked("a.png", "b.png"));
        // Runs queued main-thread work so that the result has reached the list and the database
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = album.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        List<PictureModel> saved = LitePal.where("folderName=?", "旅行").find(PictureModel.class);
        assertEquals(2, saved.size());
        // Reading b.png at index 1 assumes the rows come back in insertion order, a then b.
        assertTrue(saved.get(1).getPicPath().endsWith("b.png"));
    }
}
