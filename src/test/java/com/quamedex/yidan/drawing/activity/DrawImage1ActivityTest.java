/*
 * Tests drawing over a picked picture and the separate drawing board, each opened from the tab
 * fragment that starts it. The tap helper hosts a tab in a plain FragmentActivity, clicks a button
 * and returns the intent it started, and the screen is then built from that intent. Strokes are
 * simulated as down, move and up touch events at fractions of a view's size. Results are checked
 * by sampling pixels at the same fractions of the shown bitmap. Other tests cover a font row that
 * is reused while its font loads, and a screen started without a path.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.ui.MediaPickerActivity;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.adapter.TypefaceNameAdapter;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.entity.WorkModel;
import com.quamedex.yidan.drawing.fragment.DrawFragment;
import com.quamedex.yidan.drawing.fragment.TuseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import doc.draw.board.activity.DrawActivity;
import mqmh.xin.sjiawe.R;

/** Drawing over a picture (DrawImage1Activity) and the drawing board, from the drawing tabs. */
@RunWith(RobolectricTestRunner.class)
public class DrawImage1ActivityTest {

    @Before
    public void adsOff() {
        AdConfig.adSuppressed = true;
    }

    /** Shows the tab in a host, taps the button and returns the screen it starts. */
    private static Intent tap(Fragment tab, int button) {
        // A bare FragmentActivity gives the tab a window without bringing in the app's own
        // activities.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.findViewById(button).performClick();
        // Lets posted click work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, each time moving the main looper clock 20 ms and sleeping 20
        // ms, about four seconds in all; the final assertion fails the test if the condition never
        // held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All three events share one timestamp, and the single move makes a straight segment;
        // coordinates are fractions, e.g. 0.1 of a 500-pixel-wide view is x 50.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * view.getWidth(), y0 * view.getHeight(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1 * view.getWidth(), y1 * view.getHeight(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1 * view.getWidth(), y1 * view.getHeight(), 0));
    }

    private static int px(Bitmap bitmap, float x, float y) {
        // Samples at fractions of the bitmap, e.g. 0.5 and 0.6 on a 100 by 200 bitmap read pixel
        // 50, 120; a fraction of 1 would fall outside it.
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    private static Bitmap shown(ImageView image) {
        // Null while nothing is shown; any shown drawable is assumed to be a BitmapDrawable.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static void click(RecyclerView list, int position) {
        // Calls the adapter's item listener directly with the list and position, skipping touch
        // handling.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
    }

    @Test
    public void strokesAndTextOnAPickedPictureWithUndoRedoAndSave() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent start = tap(new TuseFragment(), R.id.qib1);
        assertTrue(start.getStringExtra("file_path").startsWith("https://")); // no network here: it never loads
        DrawImage1Activity draw = Robolectric.buildActivity(DrawImage1Activity.class, start).setup().get();
        ImageView image = draw.findViewById(R.id.imageEdit);
        View paint = draw.findViewById(R.id.paintPanel), undo = draw.findViewById(R.id.undoBtn), redo = draw.findViewById(R.id.redoBtn);
        RecyclerView tabs = draw.findViewById(R.id.recyclerEditImageTab);
        EditText text = draw.findViewById(R.id.etContent);

        // the pick button brings a white picture the size of the view
        draw.findViewById(R.id.qibPickImage).performClick();
        Intent toPicker = shadowOf(draw).getNextStartedActivityForResult().intent;
        // The picture is as large as the image view, so fractions on it match the touch fractions
        // on the paint panel.
        Bitmap white = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        File file = new File(draw.getCacheDir(), "white.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(new MediaModel(file.getPath(), "white.png", "1 KB", white.getWidth(), white.getHeight()));
        shadowOf(draw).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MediaPickerActivity.PICKED, picked));
        waitFor(() -> shown(image) != null);
        // Loading a picture adds no undo step, so undo stays hidden.
        assertEquals(View.INVISIBLE, undo.getVisibility());

        // a cancelled stroke stays out
        click(tabs, 0);
        // The paint panel has to be laid out at the image size before dragging; otherwise the drag
        // fractions would map onto a zero-sized view.
        waitFor(() -> paint.getWidth() == image.getWidth() && draw.findViewById(R.id.clGraffiti).getVisibility() == View.VISIBLE);
        drag(paint, .1f, .8f, .9f, .8f);
        draw.findViewById(R.id.qibGraffitiCancel).performClick();

        // an empty text is merged as it is: a step with the picture unchanged
        click(tabs, 1);
        text.setText("");
        draw.findViewById(R.id.qibTextConfirm).performClick();
        waitFor(() -> undo.getVisibility() == View.VISIBLE);
        assertEquals(Color.WHITE, px(shown(image), .5f, .5f));
        assertEquals(View.GONE, draw.findViewById(R.id.textStickerPanel).getVisibility());
        // Confirming resets the text field to its default prompt text.
        assertEquals("输入文字", text.getText().toString());
        // a text (its glyphs draw no pixels in Robolectric's legacy graphics)
        click(tabs, 1);
        text.setText("你好");
        Bitmap before = shown(image);
        draw.findViewById(R.id.qibTextConfirm).performClick();
        // Only identity is checked: confirming swaps in a new bitmap even though the glyphs draw
        // nothing.
        waitFor(() -> shown(image) != before);

        // two strokes: black, the colour the row shows selected, then blue from the colour row
        click(tabs, 0);
        waitFor(() -> paint.getVisibility() == View.VISIBLE && paint.getWidth() > 0);
        drag(paint, .1f, .3f, .9f, .3f);
        // Position 7 of the colour row is the one the pixel check below finds blue.
        click(draw.findViewById(R.id.recyclerGraffitiColor), 7);
        drag(paint, .1f, .6f, .9f, .6f);
        draw.findViewById(R.id.qibGraffitiConfirm).performClick();
        // Both strokes are merged on a single confirm: y 0.3 comes out black and y 0.6 blue.
        waitFor(() -> px(shown(image), .5f, .6f) == Color.BLUE);
        assertEquals(Color.BLACK, px(shown(image), .5f, .3f));
        // The cancelled stroke at y 0.8 left no black behind.
        assertNotEquals(Color.BLACK, px(shown(image), .5f, .8f));

        // A single undo clears both strokes, because they were confirmed together as one step.
        undo.performClick();
        assertEquals(Color.WHITE, px(shown(image), .5f, .3f));
        assertEquals(Color.WHITE, px(shown(image), .5f, .6f));
        // Redo brings that step back and, since it was the last step, hides the redo button.
        redo.performClick();
        assertEquals(Color.BLUE, px(shown(image), .5f, .6f));
        assertEquals(View.INVISIBLE, redo.getVisibility());

        // Saving writes the file, stores one WorkModel row and closes the screen with a toast.
        draw.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(draw::isFinishing);
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        List<WorkModel> works = LitePal.findAll(WorkModel.class);
        assertEquals(1, works.size());
        Bitmap saved = BitmapFactory.decodeFile(works.get(0).getPath());
        assertEquals(Color.BLACK, px(saved, .5f, .3f));
        assertEquals(Color.BLUE, px(saved, .5f, .6f));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's rv reads the stored works, so the one saved drawing appears there.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void drawingBoardOpensFromBothDrawingTabsAndDraws() {
        // TuseFragment's second button also opens the drawing board.
        assertEquals(DrawActivity.class.getName(), tap(new TuseFragment(), R.id.qib2).getComponent().getClassName());
        Intent start = tap(new DrawFragment(), R.id.qib1);
        assertEquals(DrawActivity.class.getName(), start.getComponent().getClassName());
        DrawActivity board = Robolectric.buildActivity(DrawActivity.class, start).setup().get();
        // The first child of the board's content root is taken to be the drawing view.
        View view = ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        // A horizontal stroke through the middle: its midpoint turns black, while a point above it
        // stays white.
        drag(view, .2f, .5f, .8f, .5f);
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        assertEquals(Color.BLACK, px(drawn, .5f, .5f));
        assertEquals(Color.WHITE, px(drawn, .5f, .2f));
    }

    @Test
    public void aFontStillLoadingStaysOffItsRowOnceReusedForAnother() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Row 0 is the default font name; row 1 is an asset path whose font loads off the main
        // thread.
        TypefaceNameAdapter fonts = new TypefaceNameAdapter(new ArrayList<>(Arrays.asList("默认字体", "typeface/DejaVuSansMono-Oblique.ttf")));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(fonts);
        // One holder is bound to row 1 and then rebound to row 0, the way scrolling reuses a row.
        BaseViewHolder row = fonts.createViewHolder(list, 0);
        fonts.bindViewHolder(row, 1); // the asset font loads on a thread of its own
        fonts.bindViewHolder(row, 0); // meanwhile the row shows the default font
        waitFor(() -> fonts.getTypeface(1) != null);
        // The sleep and idle give the loading thread time to post its result to the main looper
        // and have it run.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // The late result for row 1 must not replace the default typeface on the reused row.
        assertSame(Typeface.DEFAULT, ((TextView) row.getView(R.id.tv_item)).getTypeface());
    }

    @Test
    public void withoutAPathTheScreenClosesAndIsDestroyed() {
        // With no file_path extra, the screen finishes during setup, and the rest of its lifecycle
        // must then run without errors.
        ActivityController<DrawImage1Activity> draw = Robolectric.buildActivity(DrawImage1Activity.class).setup();
        assertTrue(draw.get().isFinishing());
        draw.pause().stop().destroy();
    }
}
