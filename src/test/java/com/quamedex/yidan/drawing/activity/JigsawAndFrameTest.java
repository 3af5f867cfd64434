/*
 * Robolectric tests for MainActivity's jigsaw and frame tools. setUp writes four single-colour
 * 60x40 PNGs, 0.png to 3.png, into the public Pictures folder and builds MainActivity. The tests
 * tap funList rows, step through the template screen, the media picker and the puzzle, then decode
 * the picture handed to PsSaveActivity. picturesIn samples that picture on a 4-pixel grid and
 * keeps only the four setup colours, so its size counts how many source pictures appear. The frame
 * tests check that the frame art lies over the picture and that the margin bar still works after a
 * load fails.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.fragment.Ta1FragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.doris.media.picker.ui.MediaPickerActivity;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import mqmh.xin.sjiawe.R;

/** The home tab's jigsaw (templates, then the puzzle) and frame tools, on pictures made here. */
@RunWith(RobolectricTestRunner.class)
public class JigsawAndFrameTest {

    /**
     * One opaque colour per picture; index i is written to i.png, so COLORS[0] is 0.png.
     */
    private static final int[] COLORS = {0xFF2040C0, 0xFF20A040, 0xFFE0C020, 0xFF8020A0};
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AdConfig.adSuppressed = true;
        // Granted before MainActivity is built, so its tools can read and write shared storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent tapTool(int position) {
        RecyclerView tools = main.findViewById(R.id.funList);
        // Idling runs the work the click posted before the started intent is read. The queue is
        // then cleared, so later checks see only new launches.
        tools.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        return next;
    }

    /** Picks a template in the templates screen and the first `count` pictures: the intent it opens the puzzle with. */
    private Intent pickTemplate(JigsawModelActivity templates, int position, int count) {
        RecyclerView list = templates.findViewById(R.id.recycler_jigsaw);
        // Scrolling and then idling 100 ms binds a holder for positions beyond the first screen,
        // such as 26. Without it findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        templates.findViewById(R.id.top_bar_right_text).performClick();
        Intent toPicker = shadowOf(templates).getNextStartedActivityForResult().intent;
        shadowOf(templates).clearNextStartedActivities();
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, toPicker).setup().get();
        // The picker's views are reached by position: child 1 of the root is the grid, and child 1
        // of child 0 is the confirm button. The first `count` grid items are selected, so count
        // must not exceed the four pictures.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < count; i++) {
            ((GridView) root.getChildAt(1)).performItemClick(null, i, i);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // The picker's own result code and data go back to the template screen, which then
        // finishes and opens the puzzle.
        shadowOf(templates).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(templates.isFinishing());
        return shadowOf(templates).getNextStartedActivity();
    }

    /** Opens the puzzle, waits for its pictures, lets `edit` change it and saves it: the saved picture. */
    private Bitmap savePuzzle(Intent intent, java.util.function.Consumer<JigsawActivity> edit) throws Exception {
        JigsawActivity jigsaw = Robolectric.buildActivity(JigsawActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog after idling is the loading dialog; editing starts only once it
        // closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        edit.accept(jigsaw);
        // Cleared so that the launch after save is the save screen and not anything `edit`
        // started.
        shadowOf(jigsaw).clearNextStartedActivities();
        jigsaw.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(() -> shadowOf(jigsaw).peekNextStartedActivityForResult() != null);
        Intent toSave = shadowOf(jigsaw).getNextStartedActivityForResult().intent;
        assertEquals(PsSaveActivity.class.getName(), toSave.getComponent().getClassName());
        return BitmapFactory.decodeFile(toSave.getStringExtra("Picture"));
    }

    private static Set<Integer> picturesIn(Bitmap bitmap) {
        Set<Integer> found = new HashSet<>();
        // Samples every fourth pixel in both directions, e.g. 25 by 25 points on a 100x100
        // picture. retainAll then drops border, background and blended pixels.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                found.add(bitmap.getPixel(x, y));
            }
        }
        found.retainAll(Arrays.asList(COLORS[0], COLORS[1], COLORS[2], COLORS[3]));
        return found;
    }

    private static void touch(View view, int action, float x) {
        // Each touch is at y 10 with zero times; only x varies.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private static boolean shows(View view, String text) {
        // Depth-first search of the view tree for a TextView showing exactly this text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void twoPictureTemplateWithBorderAndColourIsSaved() throws Exception {
        Intent toTemplates = tapTool(0);
        JigsawModelActivity templates = Robolectric.buildActivity(JigsawModelActivity.class, toTemplates).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        templates.findViewById(R.id.top_bar_right_text).performClick();
        // With no template chosen, confirm shows a dialog and opens no picker.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先选择模板"));
        assertNull(shadowOf(templates).getNextStartedActivityForResult());

        // a cancelled pick opens nothing
        ((RecyclerView) templates.findViewById(R.id.recycler_jigsaw)).getChildAt(1).performClick();
        templates.findViewById(R.id.top_bar_right_text).performClick();
        Intent toPicker = shadowOf(templates).getNextStartedActivityForResult().intent;
        shadowOf(templates).clearNextStartedActivities();
        // A cancelled result with null data must not start the puzzle.
        shadowOf(templates).receiveResult(toPicker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(templates).getNextStartedActivity());

        Bitmap puzzle = savePuzzle(pickTemplate(templates, 1, 2), jigsaw -> {
            jigsaw.findViewById(R.id.qtv_puzzle5).performClick(); // 边框: drag the ruler up to 14
            View ruler = jigsaw.findViewById(R.id.degree_seek_bar);
            touch(ruler, MotionEvent.ACTION_DOWN, 200);
            // Moves left by 100 dp, converted to pixels with the screen density, so the drag spans
            // the same ruler distance on any screen.
            touch(ruler, MotionEvent.ACTION_MOVE, 200 - 10 * 10 * ruler.getResources().getDisplayMetrics().density);
            touch(ruler, MotionEvent.ACTION_UP, 0);
            jigsaw.findViewById(R.id.qtv_puzzle7).performClick(); // 背景: the colour bar's red end
            // A press at x 0 picks the colour at the bar's start.
            touch(jigsaw.findViewById(R.id.color_main_picker), MotionEvent.ACTION_DOWN, 0);
        });
        assertEquals(2, picturesIn(puzzle).size());
        int w = puzzle.getWidth(), h = puzzle.getHeight();
        // The outer border at (5, 5) and the line through the centre between the two rows both
        // take the chosen red.
        assertEquals(0xFFFF0000, puzzle.getPixel(5, 5)); // the outer border
        assertEquals(0xFFFF0000, puzzle.getPixel(w / 2, h / 2)); // the line between the two rows
        // A quarter of the way down lies inside the top picture, not on a border.
        assertTrue(picturesIn(puzzle).contains(puzzle.getPixel(w / 2, h / 4)));
    }

    @Test
    public void fourPictureSlantTemplateIsSaved() throws Exception {
        JigsawModelActivity templates = Robolectric.buildActivity(JigsawModelActivity.class, tapTool(0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toJigsaw = pickTemplate(templates, 26, 4);
        // Template 26 opens the puzzle with Type 0 and four pieces, and all four pictures must
        // appear in the save.
        assertEquals(0, toJigsaw.getIntExtra("Type", -1)); // slant
        assertEquals(4, toJigsaw.getIntExtra("PieceSize", -1));
        assertEquals(4, picturesIn(savePuzzle(toJigsaw, jigsaw -> { })).size());
    }

    @Test
    public void frameIsMergedOverThePictureAndSaved() throws Exception {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "0.png");
        RecyclerView tools = main.findViewById(R.id.funList);
        // Row 2 opens a picker for a result; the test answers with 0.png at its real 60x40 size.
        tools.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MediaPickerActivity.PICKED,
                new java.util.ArrayList<>(java.util.Collections.singletonList(
                        new com.doris.media.picker.model.MediaModel(picture.getPath(), "0.png", "", 60, 40)))));
        FramePhotoActivity frame = Robolectric.buildActivity(FramePhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> ((android.widget.ImageView) frame.findViewById(R.id.iv_cropped)).getDrawable() != null);
        RecyclerView frames = frame.findViewById(R.id.recycler_frame_photo);
        // Choosing the first frame makes the frame view visible.
        frames.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, frame.findViewById(R.id.frame).getVisibility());

        frame.findViewById(R.id.top_bar_right_image).performClick();
        Intent toSave = shadowOf(frame).getNextStartedActivityForResult().intent;
        Bitmap saved = BitmapFactory.decodeFile(toSave.getStringExtra("Picture"));
        Bitmap art = BitmapFactory.decodeResource(frame.getResources(), R.raw.xkda01);
        // The saved corner pixel comes from the frame art xkda01, and (30, 20), the centre of the
        // 60x40 picture, still shows COLORS[0].
        assertEquals(art.getPixel(0, 0), saved.getPixel(0, 0));
        assertEquals(COLORS[0], saved.getPixel(30, 20));
    }

    @Test
    public void frameMarginBarMovesWhenThePictureFailsToLoad() throws Exception {
        File gone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone.png");
        // gone.png is never written, so loading fails.
        Intent intent = FramePhotoActivity.Companion.createIntent(main, gone.getPath(), new com.quamedex.yidan.drawing.entity.ParamsModel());
        FramePhotoActivity frame = Robolectric.buildActivity(FramePhotoActivity.class, intent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 图片错误
        ((android.widget.SeekBar) frame.findViewById(R.id.sb_position)).setProgress(40);
        // The margin bar still updates its label after the load error.
        assertEquals("40", ((TextView) frame.findViewById(R.id.tv_position)).getText().toString());
    }
}
