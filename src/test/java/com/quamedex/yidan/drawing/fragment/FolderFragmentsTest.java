/*
 * Runs the same long-press check over three screens, each added to a bare AppCompatActivity. A
 * long press on a saved folder must bring up only the delete dialog and never also open the
 * folder, and pressing 删除 must drop the folder from the LitePal table and from the list's adapter.
 * For AlbumFragment it also checks that the banner lets go of the folder and the empty icon shows.
 * Ads are switched off before each test.
 */
package com.quamedex.yidan.drawing.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.entity.FolderModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

/** The album folder screens of other versions (EditFragment, Dz1Fragment, AlbumFragment), each shown in a plain host. */
@RunWith(RobolectricTestRunner.class)
public class FolderFragmentsTest {

    /**
     * Host of the screen being tested; longPressAFolder replaces it on each call, so the loop
     * checks the activity of the current screen.
     */
    private AppCompatActivity host;

    @Before
    public void adsOff() {
        AdConfig.adSuppressed = true;
    }

    /** Saves one folder, shows the screen and long-presses the folder with a finger; returns the folder list. */
    private RecyclerView longPressAFolder(Fragment screen) throws Exception {
        FolderModel folder = new FolderModel();
        folder.setFolderName("旅行");
        folder.setTime("2024-01-01");
        folder.save();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the screen synchronously, so its view exists for the lookup on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        RecyclerView folders = screen.requireView().findViewById(R.id.rv);
        Ta1FragmentTest.waitFor(() -> folders.getChildCount() > 0);
        View item = folders.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        // The press and the release both land at (5, 5) in the row, so no movement cancels the
        // press.
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the clock 200 ms past the long-press timeout so the posted long-click runs
        // before the finger lifts; releasing sooner would be a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return folders;
    }

    private static void pressDelete() {
        MineFragmentTest.click(MineFragmentTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
    }

    @Test
    public void aLongPressOnlyAsksToDeleteTheFolder() throws Exception {
        List<String> opened = new ArrayList<>();
        for (Fragment screen : new Fragment[]{new EditFragment(), new Dz1Fragment(), new AlbumFragment()}) {
            RecyclerView folders = longPressAFolder(screen);
            // Records any screen whose long press also started an activity; the final assert lists
            // these names on failure.
            if (shadowOf(host).getNextStartedActivity() != null) opened.add(screen.getClass().getSimpleName());
            pressDelete();
            // Each pass saves one folder and deletes it, so the table is back to empty before the
            // next screen saves its own.
            assertEquals(0, LitePal.findAll(FolderModel.class).size());
            assertEquals(0, ((BaseQuickAdapter<?, ?>) folders.getAdapter()).getData().size());
        }
        assertEquals("screens that also opened the folder", new ArrayList<>(), opened);
    }

    @Test
    public void theAlbumBannerLetsGoOfTheDeletedLastFolder() throws Exception {
        AlbumFragment album = new AlbumFragment();
        longPressAFolder(album);
        assertEquals(1, album.banner.getAdapter().getRealCount());
        pressDelete();
        assertEquals(0, album.banner.getAdapter().getRealCount());
        assertEquals(View.VISIBLE, album.emptyIc.getVisibility());
    }
}
