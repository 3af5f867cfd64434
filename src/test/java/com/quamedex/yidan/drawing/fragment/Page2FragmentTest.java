/*
 * Checks the pictures tab of MainActivity and its two child pages, the wallpaper grid and the
 * avatar grid with category chips. openTab finds both pages and waits until each grid has items;
 * the helpers then tap a view and read which activity, if any, it started. The tests cover the
 * grids and their previews, switching pages from the title strip, keyword search by button and by
 * Enter, and the shortcut buttons and 工具 popups.
 */
package com.quamedex.yidan.drawing.fragment;

import static com.quamedex.yidan.drawing.fragment.Ta1FragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.doris.media.picker.ui.MediaPickerActivity;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.activity.DrawImage1Activity;
import com.quamedex.yidan.drawing.activity.SearchActivity;
import com.quamedex.yidan.drawing.adapter.ChoicePageAdapter;
import com.quamedex.yidan.drawing.adapter.Image2Adapter;
import com.quamedex.yidan.drawing.adapter.Image3Adapter;
import com.quamedex.yidan.drawing.adapter.StringSelectAdapter;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.util.DataRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;
import mqmh.xin.sjiawe.R;

/** The pictures tab, the second tab of the main screen, with its wallpaper and avatar pages. */
@RunWith(RobolectricTestRunner.class)
public class Page2FragmentTest {

    private MainActivity main;
    private Page2Fragment page2;
    private ImageFragment wallpapers;
    private Image1Fragment avatars;

    @Before
    public void openTab() throws Exception {
        AdConfig.adSuppressed = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pictures tab sits at index 1 among the activity's fragments, and tab 1's label is
        // checked against tab_picture. The child manager holds wallpapers at 0 and avatars at 1.
        page2 = (Page2Fragment) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals(main.getString(R.string.tab_picture), ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).getText());
        wallpapers = (ImageFragment) page2.getChildFragmentManager().getFragments().get(0);
        avatars = (Image1Fragment) page2.getChildFragmentManager().getFragments().get(1);
        waitFor(() -> wallpapers.rv.getAdapter().getItemCount() > 0 && avatars.rv.getAdapter().getItemCount() > 0);
    }

    /**
     * Returns the content strings of a category in DataRepository order, the form in which the
     * avatar adapter's data is compared.
     */
    private static List<String> contents(String category) {
        List<String> contents = new ArrayList<>();
        for (DataModel model : DataRepository.getByCategory(category)) contents.add(model.content);
        return contents;
    }

    /**
     * Idles so a click's posted work runs, then consumes the next started intent, or returns null
     * when nothing was started.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Follows the last child down at each level until it reaches a ListView; every view passed
     * through on the way must be a ViewGroup.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        ViewGroup group = (ViewGroup) view;
        return findList(group.getChildAt(group.getChildCount() - 1));
    }

    private Intent tap(View view) {
        view.performClick();
        return next();
    }

    @Test
    public void pagesShowTheirGridsSwitchFromTheTitlesAndPreview() throws Exception {
        Image3Adapter grid = (Image3Adapter) wallpapers.rv.getAdapter();
        // The grid holds 70 items starting at the 11th 二次元 entry, index 10, so the page reads
        // indexes 10 to 79 of that category.
        assertEquals(70, grid.getItemCount());
        assertEquals(DataRepository.getByCategory("二次元").get(10).title, grid.getItem(0).title);
        // the avatar page shows the chosen chip's category: the first, then 卡通, then 唯美
        Image2Adapter avatarGrid = (Image2Adapter) avatars.rv.getAdapter();
        assertEquals(contents("伤感"), avatarGrid.getData());
        StringSelectAdapter chips = (StringSelectAdapter) avatars.funList.getAdapter();
        // Chip 2 is 卡通 and chip 4 is 唯美. After each click the test waits for the grid to match the
        // chip now selected, since the data may arrive after the click.
        for (int chip : new int[]{2, 4}) {
            chips.getOnItemClickListener().onItemClick(chips, avatars.funList, chip);
            waitFor(() -> avatarGrid.getData().equals(contents(chips.getSelectedItem())));
        }
        assertEquals("唯美", chips.getSelectedItem());
        // Going back to chip 2 checks that switching away from the latest category also reloads.
        chips.getOnItemClickListener().onItemClick(chips, avatars.funList, 2);
        waitFor(() -> avatarGrid.getData().equals(contents("卡通")));

        ChoicePageAdapter titles = (ChoicePageAdapter) page2.btnList.getAdapter();
        // Clicking title 1 moves the pager and the title's selection together.
        titles.getOnItemClickListener().onItemClick(titles, page2.btnList, 1);
        assertEquals(1, page2.pager.getCurrentItem());
        assertEquals(1, titles.getSelectedPosition());

        // Waits for laid-out rows in both grids, since tapping needs real child views and not just
        // adapter items.
        waitFor(() -> wallpapers.rv.getChildCount() > 0 && avatars.rv.getChildCount() > 0);
        Intent preview = tap(wallpapers.rv.getChildAt(0));
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(grid.getItem(0).content, preview.getStringExtra(ImagePreviewActivity.IMAGE));
        // Child 1 of the avatar grid previews entry 1 of 卡通, the category still selected from
        // above.
        preview = tap(avatars.rv.getChildAt(1));
        assertEquals(DataRepository.getByCategory("卡通").get(1).content, preview.getStringExtra(ImagePreviewActivity.IMAGE));
    }

    @Test
    public void searchTakesTheKeywordAndAnEmptyOneOnlyWarns() {
        // With the box empty, the search button starts nothing and only shows a toast.
        assertNull(tap(wallpapers.qibSearch));
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());

        wallpapers.search.setText("星空");
        Intent search = tap(wallpapers.qibSearch);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("星空", search.getStringExtra("title"));

        avatars.search.setText("头像");
        // Enter on the avatar search box searches as the button does; next() is called directly
        // because no click was made.
        avatars.search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("头像", next().getStringExtra("title"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        assertEquals(Dz3Fragment.class.getName(), tap(wallpapers.qib1).getComponent().getClassName());
        assertEquals(3, tap(wallpapers.qib4).getIntExtra("type", -1));
        assertEquals(MediaPickerActivity.class.getName(), tap(wallpapers.qib5).getComponent().getClassName());

        tap(wallpapers.qibTool);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        // Item 1 of the wallpaper 工具 popup goes to Dz3Fragment and item 0 goes to
        // DrawImage1Activity; the second open reuses the popup captured on the first.
        findList(popup.getContentView()).performItemClick(null, 1, 1);
        assertEquals(Dz3Fragment.class.getName(), next().getComponent().getClassName());
        tap(wallpapers.qibTool);
        findList(popup.getContentView()).performItemClick(null, 0, 0);
        assertEquals(DrawImage1Activity.class.getName(), next().getComponent().getClassName());

        // the avatar page's 工具 popup: its first entry draws too
        tap(avatars.qibTool);
        findList(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertEquals(DrawImage1Activity.class.getName(), next().getComponent().getClassName());

        TextView[] avatarShortcuts = {avatars.qib1, avatars.qib2, avatars.qib3, avatars.qib4, avatars.qib5};
        for (int i = 0; i < avatarShortcuts.length; i++) {
            // The five avatar shortcuts carry type extras 7 to 11 in order, with qib1 getting 7
            // and qib5 getting 11.
            assertEquals(7 + i, tap(avatarShortcuts[i]).getIntExtra("type", -1));
        }
    }
}
