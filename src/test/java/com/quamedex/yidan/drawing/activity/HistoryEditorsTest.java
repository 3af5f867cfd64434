/*
 * Robolectric tests for the mask and square-canvas editors, which act as hubs, and for the tool
 * screens they open for a result. Each hub starts on a parcelled intent holding a picture path. A
 * tool is opened by calling the tool row's child-click listener, and the tool's result is fed back
 * with receiveResult. The tests then check the hub's shown bitmap, its back button (qib_redo) and
 * forward button (qib_undo), and the picture it hands to PsSaveActivity. Every picture is a
 * single-colour PNG, so one centre pixel tells which step is shown.
 */
package com.quamedex.yidan.drawing.activity;

import static com.quamedex.yidan.drawing.fragment.Ta1FragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.ui.MediaPickerActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.zero.magicshow.core.widget.MagicImageView;

import lib.magic.show.core.filter.type.FilterType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import mqmh.xin.sjiawe.R;

/** The editors with history (mask, square canvas) and the screens they open, started as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryEditorsTest {

    @Before
    public void adsOff() {
        // The flag is static, so once set it stays set for every later test in the same run.
        AdConfig.adSuppressed = true;
    }

    /** A 160x120 picture of one colour. */
    private static String picture(String name, int color) throws Exception {
        // Saved as PNG at quality 100, which is lossless, so decoded pixels equal the colour
        // exactly. The same name overwrites the earlier file, as with "red" in several tests.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Starts the screen on a parcelled copy of the intent, as another process gets it. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        // Writing the intent to a Parcel and reading it back fails here on any extra that cannot
        // cross processes. setDataPosition(0) rewinds the parcel before it is read.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T activity = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        ImageView update = activity.findViewById(R.id.image_update);
        // Waits until the hub's image_update has a picture and a non-zero width. Screens without
        // that view return at once.
        waitFor(() -> update == null || update.getDrawable() != null && update.getWidth() > 0);
        return activity;
    }

    /** Taps a tool of the hub's row; returns what it opened for a result. */
    private static Intent tool(Activity hub, int row, int position, Class<?> editor) {
        RecyclerView tools = hub.findViewById(row);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tools.getAdapter();
        // Calls the adapter's listener at the given position instead of tapping a row view. The
        // row's views need not be laid out, but the listener must have been set.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, tools, position);
        // getNextStartedActivityForResult removes the launch from the queue, so each call to tool
        // sees only its own launch.
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the editor's result back to the hub. */
    private static void back(Activity hub, Intent intent, Activity editor) {
        // Replays the editor's result code and data to the hub as the answer to the hub's request
        // intent.
        shadowOf(hub).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Taps save; returns the picture handed to PsSaveActivity. */
    private static Bitmap save(Activity hub) throws Exception {
        hub.findViewById(R.id.top_bar_right_image).performClick();
        // Saving finishes later, so the test waits for the launch to appear before taking it.
        waitFor(() -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(PsSaveActivity.class.getName(), intent.getComponent().getClassName());
        return BitmapFactory.decodeFile(intent.getStringExtra("Picture"));
    }

    private static int shown(Activity hub) {
        // Takes the centre pixel of the bitmap in image_update and expects a BitmapDrawable there.
        // For a 160x120 picture that is pixel (80, 60).
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.image_update)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Two blurs give two steps; back and forward walk them; save writes the step shown. */
    private static void history(Class<? extends Activity> type, int row, int blurTool) throws Exception {
        String first = picture("red", Color.RED);
        Activity hub = start(type, new Intent().putExtra("Picture", first));
        View back = hub.findViewById(R.id.qib_redo), forward = hub.findViewById(R.id.qib_undo);
        String previous = first;
        // Each round opens the blur tool, checks that it gets the shown step's path (first the
        // original), and returns a new single-colour file as if blurred. After both rounds the
        // history holds red, green and blue.
        for (int color : new int[]{Color.GREEN, Color.BLUE}) {
            Intent blur = tool(hub, row, blurTool, PsBlurActivity.class);
            assertEquals(previous, blur.getStringExtra("Picture"));
            previous = picture("step" + color, color);
            shadowOf(hub).receiveResult(blur, Activity.RESULT_OK, new Intent().putExtra("Picture", previous));
            waitFor(() -> shown(hub) == color);
        }
        // At the newest step forward is disabled.
        assertFalse(forward.isEnabled());
        back.performClick();
        waitFor(() -> shown(hub) == Color.GREEN);
        forward.performClick();
        waitFor(() -> shown(hub) == Color.BLUE);
        // Two steps back from blue reach red, the oldest step, where back is disabled.
        back.performClick();
        back.performClick();
        waitFor(() -> shown(hub) == Color.RED);
        assertFalse(back.isEnabled());
        forward.performClick();
        waitFor(() -> shown(hub) == Color.GREEN);
        // Save writes the step on screen (green), not the newest step (blue).
        Bitmap saved = save(hub);
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void maskHistoryUndoRedoAndSave() throws Exception {
        // The blur tool sits at position 3 in the mask row and at position 2 in the space row.
        history(MaskActivity.class, R.id.recycler_mask, 3);
    }

    @Test
    public void spaceHistoryUndoRedoAndSave() throws Exception {
        history(SpaceActivity.class, R.id.recycler_space, 2);
    }

    /** Opens the hub's tool as the host does, for a result, once its picture shows. */
    private static <T extends Activity> T openForResult(Activity hub, int row, int position, Class<T> type) throws Exception {
        // Builds the editor from the hub's own launch intent. The calling activity is set so the
        // editor has a caller, and the launches made during setup are cleared so saveForResult
        // checks only what save starts.
        T editor = Robolectric.buildActivity(type, tool(hub, row, position, type)).setup().get();
        shadowOf(editor).setCallingActivity(hub.getComponentName());
        shadowOf(editor).clearNextStartedActivities();
        ImageView image = editor.findViewById(R.id.image);
        View layer = editor.findViewById(R.id.sticker);
        // Waits until the picture is loaded and the sticker layer has taken the image's laid-out
        // width.
        waitFor(() -> image == null || image.getDrawable() != null && layer.getWidth() == image.getLayoutParams().width);
        return editor;
    }

    /** Taps the editor's save and hands its result back to the hub; no save screen opens. */
    private static int saveForResult(Activity hub, Activity editor) throws Exception {
        editor.findViewById(R.id.top_bar_right_image).performClick();
        // The editor is expected to finish itself on save and to start nothing.
        waitFor(editor::isFinishing);
        assertNull(shadowOf(editor).getNextStartedActivity());
        back(hub, editor.getIntent(), editor);
        // Returns the result code so callers can tell a saved result from a cancelled one.
        return shadowOf(editor).getResultCode();
    }

    private static boolean grey(int color) {
        // Equal red, green and blue channels; a black-and-white filter turns pure red into such a
        // grey.
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    /** 滤镜, 文字 and 贴纸 opened from the mask and space editors give their picture back as a new step. */
    @Test
    public void filterTextAndStickerReturnTheirPictureAsAStep() throws Exception {
        MaskActivity mask = start(MaskActivity.class, new Intent().putExtra("Picture", picture("red", Color.RED)));
        View back = mask.findViewById(R.id.qib_redo);
        PsFilterActivity filter = openForResult(mask, R.id.recycler_mask, 1, PsFilterActivity.class);
        RecyclerView filters = filter.findViewById(R.id.recycler_filter);
        MagicImageView filtered = filter.findViewById(R.id.magic_image);
        // The filter row's holder and the loaded bitmap must both exist before the tap, or the
        // click would find nothing to filter.
        waitFor(() -> filters.findViewHolderForAdapterPosition(1) != null && filtered.getBitmap() != null);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick(); // 黑白
        // The filter type leaves NONE once the tapped filter is applied.
        waitFor(() -> filtered.getFilterType() != FilterType.NONE);
        assertEquals(Activity.RESULT_OK, saveForResult(mask, filter));
        // Back becomes enabled only when a new step is added, so grey plus back shows the filtered
        // picture became a step.
        waitFor(() -> back.isEnabled() && grey(shown(mask)));
        PsTxtActivity text = openForResult(mask, R.id.recycler_mask, 4, PsTxtActivity.class);
        text.findViewById(R.id.qib_add).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.edit)).setText("你好");
        // button1 is the dialog's positive button, which confirms the text.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, saveForResult(mask, text));
        back.performClick();
        // One step back from the text step gives the grey filtered step, and back stays enabled
        // because red is still behind it.
        waitFor(() -> grey(shown(mask)) && back.isEnabled()); // the step before the text is the filtered one

        SpaceActivity space = start(SpaceActivity.class, new Intent().putExtra("Picture", picture("red", Color.RED)));
        View spaceBack = space.findViewById(R.id.qib_redo);
        // no filter chosen: the filter screen closes with nothing, and no step is added
        assertEquals(Activity.RESULT_CANCELED, saveForResult(space, openForResult(space, R.id.recycler_space, 0, PsFilterActivity.class)));
        // Still a single step, so back stays disabled.
        assertFalse(spaceBack.isEnabled());
        PsStickerActivity stickers = openForResult(space, R.id.recycler_space, 4, PsStickerActivity.class);
        ((RecyclerView) stickers.findViewById(R.id.recycler_sticker_type)).getChildAt(0).performClick();
        RecyclerView list = stickers.findViewById(R.id.recycler_sticker);
        // The first sticker category holds four stickers.
        waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(0).performClick(); // red, in the middle
        assertEquals(Activity.RESULT_OK, saveForResult(space, stickers));
        // The centre now shows the sticker's red, 0xFFE53935, not the picture's pure red, and back
        // is enabled.
        waitFor(() -> spaceBack.isEnabled() && shown(space) == 0xFFE53935);
    }

    @Test
    public void aChosenShapeCutsThePictureTheMaskScreenSaves() throws Exception {
        MaskActivity mask = start(MaskActivity.class, new Intent().putExtra("Picture", picture("red", Color.RED)));
        // Position 0 in the mask row opens the shape screen, which starts on the hub's own intent.
        Intent intent = tool(mask, R.id.recycler_mask, 0, MaskShapeActivity.class);
        MaskShapeActivity shapes = start(MaskShapeActivity.class, intent);
        ImageView view = shapes.findViewById(R.id.mask_shape);
        RecyclerView list = shapes.findViewById(R.id.recycler_mask_shape);
        // Waits for the picture and the three shapes to be ready.
        waitFor(() -> view.getDrawable() != null && list.getChildCount() == 3);
        list.getChildAt(0).performClick(); // the circle
        Bitmap cut = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // On the 160x120 picture the corner pixel (2, 2) becomes transparent and the centre (80,
        // 60) stays red, as the circle cut requires.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        assertEquals(Color.RED, cut.getPixel(80, 60));
        shapes.findViewById(R.id.top_bar_right_image).performClick();
        // The shape screen answers with result code 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(shapes).getResultCode());
        back(mask, intent, shapes);

        View update = mask.findViewById(R.id.image_update);
        Bitmap saved = save(mask);
        // The point is offset by image_update's left and top, so the saved picture is checked in
        // the hub's layout coordinates.
        assertEquals(Color.WHITE, saved.getPixel(update.getLeft() + 2, update.getTop() + 2)); // the mask colour
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void canvasColourBackgroundAndRatioReachTheSavedSquare() throws Exception {
        SpaceActivity space = start(SpaceActivity.class, new Intent().putExtra("Picture", picture("red", Color.RED)));
        Intent intent = tool(space, R.id.recycler_space, 1, SpaceCanvasActivity.class);
        SpaceCanvasActivity canvas = start(SpaceCanvasActivity.class, intent);
        View colours = canvas.findViewById(R.id.colorList);
        // Only an ACTION_UP at x 0, y 1 is sent to the colour list.
        colours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1, 0)); // black
        canvas.findViewById(R.id.btnBackground).performClick();
        // The background button opens a picker for a result. The test answers with a blue picture,
        // as if the user had picked it.
        Intent pick = shadowOf(canvas).getNextStartedActivityForResult().intent;
        ArrayList<MediaModel> picked = new ArrayList<>(Collections.singletonList(new MediaModel(picture("bg", Color.BLUE), "bg", "", 160, 120)));
        shadowOf(canvas).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MediaPickerActivity.PICKED, picked));
        canvas.findViewById(R.id.top_bar_right_image).performClick();
        back(space, intent, canvas);

        intent = tool(space, R.id.recycler_space, 5, SpaceRatioActivity.class);
        SpaceRatioActivity ratio = start(SpaceRatioActivity.class, intent);
        ((RadioButton) ratio.findViewById(R.id.rb_ratio2)).setChecked(true); // 4:3
        ratio.findViewById(R.id.top_bar_right_image).performClick();
        // The ratio screen finishes later, so the test waits before taking its result.
        waitFor(ratio::isFinishing);
        back(space, intent, ratio);

        // The background view shows once the canvas result has been applied.
        waitFor(() -> space.findViewById(R.id.iv_bg).getVisibility() == View.VISIBLE);
        Bitmap saved = save(space);
        // Allows 4 for rounding. For example, 400x300 gives 4*300 = 1200 and 3*400 = 1200.
        assertEquals(4 * saved.getHeight(), 3 * saved.getWidth(), 4);
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // 30% black over blue leaves 255 * 0.7 = 178.5 in the blue channel, which is stored as
        // 178.
        assertEquals(Color.rgb(0, 0, 178), saved.getPixel(saved.getWidth() / 2, 2)); // 30% black over the blurred blue
    }

    @Test
    public void previewSharesThePictureThroughAContentUri() throws Exception {
        String path = picture("share", Color.RED);
        PreviewImgActivity preview = start(PreviewImgActivity.class, new Intent().putExtra("Picture", path));
        ImageView photo = preview.findViewById(R.id.photoView);
        waitFor(() -> photo.getDrawable() != null);
        // Sharing wraps an ACTION_SEND intent in a chooser.
        preview.findViewById(R.id.top_bar_right_text).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content scheme and the read grant let the receiving app open the file without a file
        // path.
        assertEquals("content", uri.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The query goes through the resolver, so it checks that the URI resolves to the very
        // file, by its name and its byte size.
        try (Cursor file = preview.getContentResolver().query(uri, null, null, null, null)) { // the provider finds the file
            assertTrue(file.moveToFirst());
            assertEquals("share.png", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(path).length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
