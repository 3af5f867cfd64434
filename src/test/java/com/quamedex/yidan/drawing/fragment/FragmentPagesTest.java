/*
 * Puts DrawFragment and TuseFragment into a ViewPager2 through FragmentAdapter2, whose owner is a
 * plain fragment added without a view. It checks that the pager counts both pages and brings the
 * first one to resumed.
 */
package com.quamedex.yidan.drawing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.yidan.drawing.adapter.FragmentAdapter2;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Pages held in a list, shown by a ViewPager2 in a host fragment. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPagesTest {

    @Test
    public void aPagerShowsTheListedPages() {
        AdConfig.adSuppressed = true;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment parent = new Fragment();
        // Added by tag only, with no container; it serves only as the fragment handed to the
        // adapter.
        host.getSupportFragmentManager().beginTransaction().add(parent, "pages").commitNow();
        ArrayList<BaseFragment> pages = new ArrayList<>(Arrays.asList(new DrawFragment(), new TuseFragment()));
        ViewPager2 pager = new ViewPager2(host);
        pager.setAdapter(new FragmentAdapter2(parent, pages));
        host.setContentView(pager);
        // A single idle lets the pager lay out and attach its current page, which is why page 0
        // can be checked as resumed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getItemCount());
        assertTrue(pages.get(0).isResumed());
    }
}
