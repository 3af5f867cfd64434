/*
 * Drives the picture-tab screens under Robolectric and checks what each one lists and opens
 * against DataRepository's own query for the same category or keyword. Every tap calls the list's
 * BaseQuickAdapter listener, idles the main looper, then takes the next started intent from the
 * screen's shadow. Those three steps must run in that order. Detail intents are checked by their
 * target class and the serialized "model" extra, and preview intents by the
 * ImagePreviewActivity.IMAGE extra. The image test also presses the preview's 下载 button and
 * compares the saved files with their sources byte for byte.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.fragment.Ta1FragmentTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.fragment.Dz2Fragment;
import com.quamedex.yidan.drawing.fragment.Dz3Fragment;
import com.quamedex.yidan.drawing.util.DataRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import java.time.Duration;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;
import mqmh.xin.sjiawe.R;

/** The screens the pictures tab reaches: search, the Dz3 list, details, types and images. */
@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

    /**
     * Sets the static AdConfig.adSuppressed flag before each test, ahead of any screen being
     * built.
     */
    @Before
    public void adsOff() {
        AdConfig.adSuppressed = true;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass changes the caller's Intent in place and returns it, so the extras gain the
        // target component. setup() then creates, starts and resumes the screen.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Taps the list entry at position and returns the screen it opens. */
    private static Intent tap(Activity screen, RecyclerView list, int position) {
        // The cast assumes each tapped list is backed by a BaseQuickAdapter. The listener is
        // called directly, so no touch event or layout is involved.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        // Runs work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only what it
        // started itself. It returns null when nothing was started, which the permission check
        // relies on.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static DataModel detailOf(Intent intent) {
        // Fails unless the intent targets ArDetailActivity, then hands back the model so callers
        // can compare titles.
        assertEquals(ArDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (DataModel) intent.getSerializableExtra("model");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsATypeOrAKeywordAndOpensPreviewOrDetail() {
        // The count check expects type 8 on this screen to list the 创意 category.
        SearchActivity byType = open(SearchActivity.class, new Intent().putExtra("type", 8));
        assertEquals(DataRepository.getByCategory("创意").size(), byType.rv1.getAdapter().getItemCount());
        // In a type listing, a tap opens the image preview with the entry's content as its image,
        // not a detail page.
        Intent preview = tap(byType, byType.rv1, 1);
        assertEquals(DataRepository.getByCategory("创意").get(1).content, preview.getStringExtra(ImagePreviewActivity.IMAGE));

        // With a "title" extra the list is the keyword search result, even though a "type" extra
        // is present too.
        SearchActivity byWord = open(SearchActivity.class, new Intent().putExtra("title", "约定").putExtra("type", 5));
        List<DataModel> found = DataRepository.search("约定");
        assertEquals(found.size(), byWord.rv1.getAdapter().getItemCount());
        // A keyword result opens the detail page of the tapped entry.
        assertEquals(found.get(0).title, detailOf(tap(byWord, byWord.rv1, 0)).title);
    }

    @Test
    public void dz3AndTypesOpenDetailsOfTheirEntries() throws Exception {
        List<DataModel> rexue = DataRepository.getByCategory("热血");
        // Dz3Fragment is an Activity subclass, so it is built the same way as the other screens.
        Dz3Fragment dz3 = open(Dz3Fragment.class, new Intent());
        RecyclerView list = dz3.findViewById(R.id.rv);
        // The list fills asynchronously, so waitFor polls until it holds 90 entries.
        waitFor(() -> list.getAdapter().getItemCount() == 90);
        // The header card shows 热血 entry 12, while list position 0 is entry 10 (checked below).
        // The list therefore starts part way into the category.
        assertEquals(rexue.get(12).title, text(dz3, R.id.title1));
        // Clicking img1 opens the detail page of the same entry the header shows.
        dz3.findViewById(R.id.img1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rexue.get(12).title, detailOf(shadowOf(dz3).getNextStartedActivity()).title);
        Intent toDetail = tap(dz3, list, 0);
        assertEquals(rexue.get(10).title, detailOf(toDetail).title);

        // The detail screen is built from the very intent the list started, so it reads the same
        // "model" extra.
        ArDetailActivity detail = Robolectric.buildActivity(ArDetailActivity.class, toDetail).setup().get();
        assertEquals(rexue.get(10).title, text(detail, R.id.tv_title));
        // Each detail field carries a fixed label in front of the model's value.
        assertEquals("类型：热血", text(detail, R.id.tv_locationName));
        assertEquals("作者：" + rexue.get(10).author, text(detail, R.id.tv_directors));
        assertEquals("剧情介绍：" + rexue.get(10).content, text(detail, R.id.tv_content));

        // Here type 8 lists 格斗, whereas SearchActivity listed 创意 for type 8. The same number maps
        // to a different category on each screen.
        TypesActivity types = open(TypesActivity.class, new Intent().putExtra("type", 8));
        shadowOf(Looper.getMainLooper()).idle();
        List<DataModel> gedou = DataRepository.getByCategory("格斗");
        assertEquals(gedou.size(), types.rv.getAdapter().getItemCount());
        assertEquals(gedou.get(0).title, detailOf(tap(types, types.rv, 0)).title);
        // Positions 0 and 5 each open the detail of the entry at the same index of the category.
        assertEquals(gedou.get(5).title, detailOf(tap(types, types.rv, 5)).title);
    }

    @Test
    public void imagesPreviewOnlyWithTheStoragePermissionAndThePreviewSaves() throws Exception {
        // ImageActivity takes its category as a string name, not a number.
        ImageActivity images = open(ImageActivity.class, new Intent().putExtra("type", "风景"));
        // Advances the main looper by 500 ms so the list is filled before it is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<DataModel> fengjing = DataRepository.getByCategory("风景");
        assertEquals(fengjing.size(), images.rv1.getAdapter().getItemCount());

        // Without the storage permission a tap starts nothing and shows a dialog instead.
        assertNull(tap(images, images.rv1, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once the permission is granted, the same tap opens the preview.
        shadowOf(images.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent preview = tap(images, images.rv1, 0);
        assertEquals(fengjing.get(0).content, preview.getStringExtra(ImagePreviewActivity.IMAGE));
        assertEquals(fengjing.get(3).content, tap(images, images.rv1, 3).getStringExtra(ImagePreviewActivity.IMAGE));

        // the preview's 下载 saves the shown picture (an asset page, a file) into the app's folder of Pictures
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images.getString(R.string.app_name));
        // The preview shows an asset URL, so this first download copies an asset.
        File asset = download(preview);
        assertEquals(folder, asset.getParentFile());
        // Strips the asset URL prefix to reopen the same asset and compare its bytes with the
        // saved copy.
        try (InputStream in = images.getAssets().open(fengjing.get(0).content.substring("file:///android_asset/".length()))) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(asset.toPath()));
        }
        // Downloading from the saved file's own path checks that plain file paths are copied too.
        // This leaves two files in the folder.
        File work = download(new Intent().putExtra(ImagePreviewActivity.IMAGE, asset.getPath()));
        assertArrayEquals(Files.readAllBytes(asset.toPath()), Files.readAllBytes(work.toPath()));
        // a picture that is not there: nothing is saved
        download(new Intent().putExtra(ImagePreviewActivity.IMAGE, "/nowhere/gone.png"));
        // A missing source only gives the failure toast.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Still two files, so the failed download wrote nothing.
        assertEquals(2, folder.list().length);
    }

    /** Opens the preview page, taps 下载 and returns the file its toast names (null when there is none). */
    private static File download(Intent preview) throws Exception {
        // Clears earlier toasts so the wait below sees only this download's toast.
        ShadowToast.reset();
        Activity page = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // Takes the first child of the content view as the page root. Only its direct children are
        // searched for the TextView reading 下载.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView && "下载".equals(((TextView) root.getChildAt(i)).getText().toString())) {
                root.getChildAt(i).performClick();
            }
        }
        // Saving finishes asynchronously, so this waits for whatever toast comes first.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        // A success toast is 已保存到 followed by a space and the path: "已保存到 /a/b.png" gives
        // File("/a/b.png"). Any other toast gives null.
        return toast.startsWith("已保存到 ") ? new File(toast.substring("已保存到 ".length())) : null;
    }

    @Test
    public void dz2ListsItsCategoriesAndOpensDetails() throws Exception {
        // Dz2Fragment needs a real host activity; MainActivity is built and resumed first.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dz2Fragment dz2 = new Dz2Fragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dz2).commitNow();
        RecyclerView hot = dz2.requireView().findViewById(R.id.rv);
        RecyclerView love = dz2.requireView().findViewById(R.id.rv2);
        BaseQuickAdapter<?, ?> hotAdapter = (BaseQuickAdapter<?, ?>) hot.getAdapter();
        // Both lists load asynchronously and are expected to reach 20 entries each.
        waitFor(() -> hotAdapter.getItemCount() == 20 && love.getAdapter().getItemCount() == 20);
        // The second list (rv2) holds 恋爱 entries in category order.
        assertEquals(DataRepository.getByCategory("恋爱").get(1).title, detailOf(tap(host, love, 1)).title);
        // btnList is itself a RecyclerView of category buttons. Position 3 switches the first
        // list, and whatever it started is ignored.
        tap(host, dz2.requireView().findViewById(R.id.btnList), 3);
        String gedou = DataRepository.getByCategory("格斗").get(0).title;
        // The switch reloads asynchronously, so this waits until the first item is 格斗's first
        // entry.
        waitFor(() -> gedou.equals(((DataModel) hotAdapter.getItem(0)).title));
        assertEquals(DataRepository.getByCategory("格斗").get(2).title, detailOf(tap(host, hot, 2)).title);
    }
}
