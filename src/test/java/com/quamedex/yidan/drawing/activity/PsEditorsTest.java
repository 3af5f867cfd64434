/*
 * Opens each editor the way PsActivity's tool row does, draws on it with synthesized touch drags,
 * saves, and checks pixels of the bitmap handed to PsSaveActivity. Test pictures are 160x120 PNGs
 * written to the cache. Positions are fractions of the view or of the bitmap. open waits until the
 * editor's layer matches the image's layout size, so the same fractions point at the same spot on
 * the layer and on the saved picture. Drawn text is checked on a recording canvas instead of in
 * pixels.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.adapter.TypefaceAdapter;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mqmh.xin.sjiawe.R;

/** The graffiti, text, sticker and mosaic editors, opened from PsActivity's tool row. */
@RunWith(RobolectricTestRunner.class)
public class PsEditorsTest {

    @Before
    public void adsOff() {
        // Sets the static ad flag before each test, ahead of building any screen.
        AdConfig.adSuppressed = true;
    }

    /** A 160x120 picture: white, or one-pixel black and white stripes. */
    private static String picture(boolean stripes) throws Exception {
        // With stripes, every even column is black and every odd column white. For example,
        // (80,60) is black and (81,60) white, which the mosaic test relies on.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; stripes && x < 160; x += 2) {
            for (int y = 0; y < 120; y++) {
                bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        // The file is named "true.png" or "false.png", so each call overwrites the earlier picture
        // of the same kind.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), stripes + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 200 rounds of 20 ms looper time plus 20 ms real sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the tool at this position in PsActivity and waits until the editor's layer covers the shown picture. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> type, int position, String picture, int layerId) throws Exception {
        PsActivity ps = Robolectric.buildActivity(PsActivity.class, new Intent().putExtra("Picture", picture)).setup().get();
        RecyclerView tools = ps.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tools.getAdapter();
        // The tool row responds to item child clicks, not item clicks.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, tools, position);
        Intent intent = shadowOf(ps).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T editor = Robolectric.buildActivity(type, intent).setup().get();
        ImageView image = editor.findViewById(R.id.image);
        View layer = editor.findViewById(layerId);
        // The layer must match the image's layout width and height and be visible before drags can
        // land on the right pixels.
        waitFor(() -> image.getDrawable() != null && layer.getWidth() == image.getLayoutParams().width
                && layer.getHeight() == image.getLayoutParams().height && layer.getVisibility() == View.VISIBLE);
        return editor;
    }

    /** One finger down at the first point, through the others, up at the last (fractions of the view). */
    private static void drag(View view, float... xy) {
        // All events share one timestamp, since only the path of the drag matters.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first point goes down and every later point is a move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Fractions are scaled by the view's size. On a view 160 pixels wide, .9f gives x 144.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i] * view.getWidth(), xy[i + 1] * view.getHeight(), 0));
        }
        int last = xy.length - 2;
        // Up repeats the last point, so a two-point drag sends down, move, up.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[last] * view.getWidth(), xy[last + 1] * view.getHeight(), 0));
    }

    /** Taps save and returns the picture the editor hands to PsSaveActivity. */
    private static Bitmap save(Activity editor) throws Exception {
        editor.findViewById(R.id.top_bar_right_image).performClick();
        // Saving may complete asynchronously, so this waits for the started activity without
        // consuming it.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), intent.getComponent().getClassName());
        // Handing off to the save screen also finishes the editor.
        assertTrue(editor.isFinishing());
        return BitmapFactory.decodeFile(intent.getStringExtra("Picture"));
    }

    private static int px(Bitmap bitmap, float x, float y) {
        // Fractions map to pixels by truncation. (.2,.25) on 160x120 gives pixel (32,30).
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    @Test
    public void graffitiStrokesEraserAndUndoReachTheSavedPicture() throws Exception {
        // Position 6 in the tool row opens the graffiti editor.
        PsGraffitiActivity editor = open(PsGraffitiActivity.class, 6, picture(false), R.id.graffiti);
        View graffiti = editor.findViewById(R.id.graffiti);
        // Drawn in the starting colour, which the check below expects to be rgb(0,255,255).
        drag(graffiti, .1f, .25f, .9f, .25f); // the starting colour
        drag(editor.findViewById(R.id.color_list), 0, .5f); // the black end of the colour row
        drag(graffiti, .1f, .75f, .9f, .75f);
        ((RadioButton) editor.findViewById(R.id.rb_graffiti2)).setChecked(true);
        // A vertical eraser stroke at x .5 from the top to the middle crosses the first stroke
        // only at its centre.
        drag(graffiti, .5f, 0, .5f, .5f); // the eraser across the first stroke
        ((RadioButton) editor.findViewById(R.id.rb_graffiti1)).setChecked(true);
        // This third stroke is the one undo removes.
        drag(graffiti, .1f, .5f, .9f, .5f);
        editor.findViewById(R.id.qib_graffiti).performClick(); // undo
        Bitmap saved = save(editor);
        // The first stroke stays cyan at .2 but is white where the eraser crossed it. The second
        // stroke is black, and the undone third leaves white.
        assertEquals(Color.rgb(0, 255, 255), px(saved, .2f, .25f));
        assertEquals(Color.WHITE, px(saved, .5f, .25f));
        assertEquals(Color.BLACK, px(saved, .2f, .75f));
        assertEquals(Color.WHITE, px(saved, .2f, .5f));
    }

    private static void addText(Activity editor, String text) {
        // qib_add opens a text dialog. button1 is its positive button.
        editor.findViewById(R.id.qib_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void textsTakeTheirTypefaceAndColourAndAnEmptyTextIsRefused() throws Exception {
        // Position 7 opens the text editor.
        PsTxtActivity editor = open(PsTxtActivity.class, 7, picture(false), R.id.sticker);
        RecyclerView typefaces = editor.findViewById(R.id.recycler_typeface);
        // Waits until both typeface entries are laid out as children.
        waitFor(() -> typefaces.getChildCount() == 2); // the default one and the one in assets/typeface
        // An empty text is refused with a toast, and the dialog stays open, so it is dismissed by
        // hand.
        addText(editor, "");
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        addText(editor, "你好");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The chosen typeface applies to the text just added and to texts added afterwards.
        typefaces.getChildAt(1).performClick(); // the asset typeface, for the text just added and the next
        addText(editor, "Hi");
        // The colour change applies only to the current text, so 你好 keeps the starting colour.
        drag(editor.findViewById(R.id.color_list), 0, .5f); // black, for "Hi"

        // Legacy graphics draw no glyphs: the texts are seen on a canvas that records them
        StickerView stickers = editor.findViewById(R.id.sticker);
        // A canvas the size of the sticker view records each draw call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888));
        stickers.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        Object assetTypeface = ((TypefaceAdapter) typefaces.getAdapter()).getItem(1);
        // Exactly two text draws: the refused empty text added nothing.
        assertEquals(2, drawn.getTextHistoryCount());
        assertEquals("你好", drawn.getDrawnTextEvent(0).text);
        assertSame(assetTypeface, drawn.getDrawnTextEvent(0).paint.getTypeface());
        assertEquals(Color.rgb(0, 255, 255), drawn.getDrawnTextEvent(0).paint.getColor());
        assertEquals("Hi", drawn.getDrawnTextEvent(1).text);
        assertSame(assetTypeface, drawn.getDrawnTextEvent(1).paint.getTypeface());
        assertEquals(Color.BLACK, drawn.getDrawnTextEvent(1).paint.getColor());
        Bitmap saved = save(editor);
        // The saved picture keeps the source width, not the view's.
        assertEquals(160, saved.getWidth());
        // Text is not rasterised here, so the centre stays the background white.
        assertEquals(Color.WHITE, px(saved, .5f, .5f));
    }

    @Test
    public void stickersArePlacedMovedAndLaidOverThePicture() throws Exception {
        // Position 8 opens the sticker editor.
        PsStickerActivity editor = open(PsStickerActivity.class, 8, picture(false), R.id.sticker);
        RecyclerView types = editor.findViewById(R.id.recycler_sticker_type);
        types.getChildAt(0).performClick();
        RecyclerView stickers = editor.findViewById(R.id.recycler_sticker);
        // The first sticker type holds four stickers.
        waitFor(() -> stickers.getChildCount() == 4);
        stickers.getChildAt(0).performClick(); // red, in the middle
        // The red sticker, placed in the middle, is dragged to x .2.
        drag(editor.findViewById(R.id.sticker), .5f, .5f, .2f, .5f);
        stickers.getChildAt(2).performClick(); // blue, in the middle
        // Back closes the sticker panel, and the screen stays open.
        editor.onBackPressed(); // closes the panel, not the screen
        assertFalse(editor.isFinishing());
        Bitmap saved = save(editor);
        assertEquals(0xFFE53935, px(saved, .2f, .5f));
        assertEquals(0xFF1E88E5, px(saved, .5f, .5f));
        // The picture's centre is (80,60). Eleven pixels up and left, at (69,49), lies a corner
        // the blue sticker leaves transparent.
        assertEquals(Color.WHITE, saved.getPixel(80 - 11, 60 - 11)); // a transparent corner of the sticker
    }

    @Test
    public void mosaicBrushPixelatesWhereItGoesAndUndoes() throws Exception {
        // Position 9 opens the mosaic editor on the striped picture.
        PsMosaicActivity editor = open(PsMosaicActivity.class, 9, picture(true), R.id.mosaic);
        View mosaic = editor.findViewById(R.id.mosaic);
        drag(mosaic, .1f, .25f, .9f, .25f);
        drag(mosaic, .1f, .75f, .9f, .75f);
        // This third stroke is undone, so the middle row keeps its stripes.
        drag(mosaic, .1f, .5f, .9f, .5f);
        editor.findViewById(R.id.qib_mosaic).performClick(); // undo
        Bitmap saved = save(editor);
        for (float y : new float[]{.25f, .75f}) {
            int grey = px(saved, .5f, y);
            // Where the brush went, the black and white stripes come out grey, with equal red and
            // blue between 60 and 200.
            assertTrue(Color.red(grey) > 60 && Color.red(grey) < 200 && Color.red(grey) == Color.blue(grey));
        }
        // On the undone middle row the stripes remain: (80,60) is an even, black column and
        // (81,60) an odd, white one.
        assertEquals(Color.BLACK, saved.getPixel(80, 60));
        assertEquals(Color.WHITE, saved.getPixel(81, 60));
    }
}
