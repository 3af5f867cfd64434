/*
 * Drives a collage editor screen. It reads a layout type, piece count, theme id and a list of
 * picked images from the launching intent, then builds a puzzle layout from them. Each image is
 * loaded with Glide, and the bitmaps go to the square puzzle view once every area has one. Toolbar
 * buttons act on the selected piece (replace through a media picker, rotate, mirror, flip), switch
 * one shared degree seek bar between line width and corner radius, or toggle a color panel that
 * sets the background. Saving asks for storage permission and shows an exit ad; when the ad
 * closes, the view is drawn into a bitmap, written on a worker thread and shown on the save
 * screen.
 */
package com.quamedex.yidan.drawing.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.util.ImageUtils;
import com.quamedex.yidan.drawing.view.ColorPickerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.PermissionUtils;
import com.xiaopo.flying.puzzle.DegreeSeekBar;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import mqmh.xin.sjiawe.R;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Handles every toolbar click itself through onClick. All setup happens in initViews, which
 * finishes the screen when the intent extras are incomplete, and every view lookup goes through
 * findViewCached.
 */
public final class JigsawActivity extends PictureActivity
        implements View.OnClickListener {

    /**
     * Puts the four arguments under the keys "Type", "PieceSize", "ThemeId" and "MediaModel",
     * which initViews reads back; a null context starts nothing. A caller must pass non -1 ints
     * and a non-empty list, or the activity finishes as soon as it sets up.
     */
    public static void start(Context context, int type, int pieceSize, int themeId,
                             ArrayList<MediaModel> model) {
        if (context != null) {
            AnkoInternals.internalStartActivity(context, JigsawActivity.class, new Pair[]{
                    TuplesKt.to("Type", type),
                    TuplesKt.to("PieceSize", pieceSize),
                    TuplesKt.to("ThemeId", themeId),
                    TuplesKt.to("MediaModel", model)});
        }
    }

    /**
     * Starting background, RGB (0, 125, 125), applied to the puzzle view and offered as the middle
     * swatch of color_list.
     */
    private final int themeColor = Color.rgb(0, 0x7d, 0x7d);
    /**
     * Assigned only in the valid branch of initViews; qtv_puzzle1 launches it to pick one image
     * that replaces the selected piece.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;
    /**
     * Built from the intent extras; its area count is the number of bitmaps loadPieceImages waits
     * for before filling the view.
     */
    private PuzzleLayout mPuzzleLayout;

    /**
     * Maps a boxed view id to the View found for it; created lazily by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Called at the end of the valid branch of initViews, after the layout is set. The main picker
     * chooses a hue and rebuilds the color_list swatches as black, that hue and white; color_list
     * decides the actual background.
     */
    private void setupListeners() {
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle1)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle2)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle3)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle4)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle5)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle6)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7)).setOnClickListener(this);

        ((ColorPickerView) findViewCached(R.id.color_main_picker))
                .setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
                    @Override
                    public void onColorChanged(ColorPickerView picker, int color) {
                        ((ColorPickerView) findViewCached(R.id.color_list)).setColors(Color.BLACK, color, Color.WHITE);
                        // After the swatches are reset, the background takes whatever color_list
                        // now reports as its color, which need not be the hue just picked.
                        SquarePuzzleView puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
                        ColorPickerView color_list = (ColorPickerView) findViewCached(R.id.color_list);
                        puzzle_view.setBackgroundColor(color_list.getColor());
                    }

                    @Override
                    public void onStartTrackingTouch(ColorPickerView picker) {

                    }

                    @Override
                    public void onStopTrackingTouch(ColorPickerView picker) {

                    }
                });

        ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).setBackgroundColor(themeColor);
        ((ColorPickerView) findViewCached(R.id.color_list)).setColors(Color.BLACK, themeColor, Color.WHITE);
        ((ColorPickerView) findViewCached(R.id.color_list)).setOnColorPickerChangeListener(
                new ColorPickerView.OnColorPickerChangeListener() {
                    // Picking a swatch applies it directly as the puzzle background.
                    @Override
                    public void onColorChanged(ColorPickerView picker, int color) {
                        ((SquarePuzzleView) findViewCached(R.id.puzzle_view))
                                .setBackgroundColor(color);
                    }

                    @Override
                    public void onStartTrackingTouch(ColorPickerView picker) {

                    }

                    @Override
                    public void onStopTrackingTouch(ColorPickerView picker) {

                    }
                });
    }

    /**
     * Starts one Glide load per MediaModel path and collects the results in a shared list; the
     * view receives them in a single addPieces call once the list size equals the layout's area
     * count. Example: with a 3-area layout and 3 paths the loading dialog shows, and whichever of
     * the three callbacks finishes last, success or failure, hides it and adds all three bitmaps.
     */
    private void loadPieceImages(ArrayList<MediaModel> list) {
        showLoading("正在加载图片...");
        // Bitmaps are appended in the order their loads complete, which need not match the order
        // of list.
        final ArrayList pieces = new ArrayList();
        for (final MediaModel model : list) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(model.getPath());
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load still fills a slot with the error placeholder bitmap, so the
                    // count can reach the area count.
                    pieces.add(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_picture_error));
                    // Same completion check as onResourceReady; whichever callback fills the last
                    // slot triggers hideLoading and addPieces.
                    if (pieces.size() == mPuzzleLayout.getAreaCount()) {
                        hideLoading();
                        ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).addPieces(pieces);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Successful loads add the decoded bitmap itself; the shared count check below
                    // decides when the view is filled.
                    pieces.add(resource);
                    if (pieces.size() == mPuzzleLayout.getAreaCount()) {
                        hideLoading();
                        ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).addPieces(pieces);
                    }
                }
            });
        }
    }

    /**
     * 导出拼图
     */
    private void exportPuzzle() {
        ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).clearHandling();
        ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).invalidate();

        final SquarePuzzleView puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
        // The bitmap has the view's current on-screen size in ARGB_8888, and the view is drawn
        // into it here on the UI thread; only the file write moves to the worker thread.
        final Bitmap bitmap = Bitmap.createBitmap(puzzle_view.getWidth(),
                ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bitmap);
        ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).draw(c);
        // The loading dialog stays up from here until the UI-thread runnable below hides it after
        // the write.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // ImageUtils writes the bitmap under the app's save path; the returned path is
                // what the save screen receives.
                final String savedPath = ImageUtils.saveBitmap(context, bitmap, App.getContext().getSavePath());
                // Hiding the dialog and launching the next screen are UI work, so they are posted
                // back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        hideLoading();
                        // getSaveLauncher comes from the base class; registerSaveResult runs in
                        // initViews before any export can start.
                        getSaveLauncher().launch(PsSaveActivity.Companion.createIntent(context, savedPath));
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    /**
     * Sets up the top bar, then checks the intent extras. Every int extra defaults to -1, so any
     * absent value, like a null or empty media list, ends the screen through finish. Only the
     * valid branch registers the picker, builds the layout, queues image loading, configures the
     * seek bar and attaches listeners.
     */
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(R.id.topBarLayout)).setTitle("拼图");
        ((QMUITopBarLayout) findViewCached(R.id.topBarLayout)).addLeftBackImageButton().setOnClickListener(new View
                .OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(R.id.topBarLayout)).addRightImageButton(R.mipmap.ic_ps_save,
                R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The save button only requests storage permission and shows the exit ad; the
                // export itself runs from onAdClosed.
                PermissionUtils.requestPermission(activity, "拼图", new PermissionUtils.PermissionListener() {
                    @Override
                    public final void onGranted() {
                        showExitAd();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        // -1 marks a missing extra for all three ints and is tested in the condition below.
        int type = getIntent().getIntExtra("Type", -1);
        int pieceSize = getIntent().getIntExtra("PieceSize", -1);
        int themeId = getIntent().getIntExtra("ThemeId", -1);
        final ArrayList<MediaModel> mediaList = getIntent().getParcelableArrayListExtra("MediaModel");
        if ((mediaList != null && !mediaList.isEmpty()) && type != -1 && pieceSize != -1 && themeId != -1) {
            showAdOnLaunch((FrameLayout) findViewCached(R.id.fl_ad_container),
                    (FrameLayout) findViewCached(R.id.fl_ad_container2));
            // Registered during initViews. The callback loads the first picked path as a bitmap
            // and replaces the piece that is selected when the result arrives.
            ActivityResultLauncher<MediaPickerParameter> launcher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
                @Override
                public final void onActivityResult(MediaPickerResult result) {
                    // When result.isPicker() is false the puzzle is left unchanged.
                    if (result.isPicker()) {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(JigsawActivity.this).asBitmap();
                        requestBuilder.load(result.getFirstPath());
                        requestBuilder.into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).replace(resource, "");
                            }
                        });
                    }
                }
            });
            pickerLauncher = launcher;

            // The same layout instance is set on the view and kept for the area count used by
            // loadPieceImages.
            mPuzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId);
            PuzzleView puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
            // The layout is set before loading is queued with post, so the view already has its
            // areas when addPieces runs.
            puzzle_view.setPuzzleLayout(mPuzzleLayout);
            ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).post(
                    new Runnable() {
                        @Override
                        public final void run() {
                            loadPieceImages(mediaList);
                        }
                    }
            );

            // The seek bar starts at the view's current line size on the 0..30 range used for line
            // width.
            DegreeSeekBar degree_seek_bar = (DegreeSeekBar) findViewCached(R.id.degree_seek_bar);
            PuzzleView puzzle_view2 = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
            degree_seek_bar.setCurrentDegrees(puzzle_view2.getLineSize());
            ((DegreeSeekBar) findViewCached(R.id.degree_seek_bar)).setDegreeRange(0, 30);
            ((DegreeSeekBar) findViewCached(R.id.degree_seek_bar)).setScrollingListener(new DegreeSeekBar.ScrollingListener() {
                @Override
                public void onScroll(int i) {
                    // One listener serves both seek-bar modes; which setting changes depends on
                    // whether qtv_puzzle5 (lines) or qtv_puzzle6 (radius) is selected. Negative
                    // positions clamp to 0. Example: scrolling to 12 in line mode turns on inner
                    // and outer lines at width 12, and scrolling back to 0 turns both off.
                    boolean flag = false;
                    if (i < 0) {
                        i = 0;
                    }
                    QMUIAlphaTextView qtv_puzzle5 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle5);
                    if (qtv_puzzle5.isSelected()) {
                        if (i > 0) {
                            flag = true;
                        }
                        PuzzleView puzzle_view =
                                (SquarePuzzleView) findViewCached(R.id.puzzle_view);
                        puzzle_view.setNeedDrawLine(flag);
                        puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
                        puzzle_view.setNeedDrawOuterLine(flag);
                        puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
                        puzzle_view.setLineSize(i);
                    }
                    QMUIAlphaTextView qtv_puzzle6 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle6);
                    // In radius mode the clamped value goes straight to setPieceRadian, on the
                    // 0..100 range that onClick sets for this mode.
                    if (qtv_puzzle6.isSelected()) {
                        PuzzleView puzzle_view =
                                (SquarePuzzleView) findViewCached(R.id.puzzle_view);
                        puzzle_view.setPieceRadian(i);
                    }
                }

                @Override
                public void onScrollStart() {
                }

                @Override
                public void onScrollEnd() {
                }
            });
            // Registered in initViews alongside the picker launcher, before any save can be
            // triggered.
            registerSaveResult();
            setupListeners();
        } else {
            // Incomplete extras leave nothing to edit, so the screen closes without setting up
            // listeners.
            finish();
        }
    }

    @Override
    protected void onAdClosed() {
        // Once the ad closes, a runnable is posted to the top bar and storage permission is
        // requested again; exportPuzzle runs only if it is granted.
        super.onAdClosed();
        ((QMUITopBarLayout) findViewCached(R.id.topBarLayout)).post(new Runnable() {
            @Override
            public final void run() {
                PermissionUtils.requestPermission(activity, "拼图", new PermissionUtils.PermissionListener() {
                    @Override
                    public final void onGranted() {
                        exportPuzzle();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * Looks each id up once with findViewById and reuses the result. A null result is stored too,
     * but since get then returns null it is searched again on the next call. Example: the first
     * call for puzzle_view misses the map and stores the view; later calls return it directly.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }

    /**
     * Buttons 1 to 4 act on the selected piece and show a tip on the top bar when none is
     * selected. Buttons 5 and 6 open the shared seek bar in mutually exclusive modes, and button 7
     * toggles the cl_jigsaw panel. Opening either the seek bar or the panel closes the other, so
     * at most one is shown.
     */
    @Override
    public void onClick(View view) {
        if (view == findViewCached(R.id.qtv_puzzle1)) {
            PuzzleView puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
            if (puzzle_view.getHandlingPiece() != null) {
                // The replacement itself happens in the picker callback registered in initViews.
                pickerLauncher.launch(new MediaPickerParameter());
            } else {
                showTip((QMUITopBarLayout) findViewCached(R.id.topBarLayout), "请先选中要替换的图片");
            }
        } else if (view == findViewCached(R.id.qtv_puzzle2)) {
            PuzzleView puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
            if (puzzle_view.getHandlingPiece() != null) {
                ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).rotate(90.0f);
            } else {
                showTip((QMUITopBarLayout) findViewCached(R.id.topBarLayout), "请先选中要旋转的图片");
            }
        } else if (view == findViewCached(R.id.qtv_puzzle3)) {
            PuzzleView puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
            if (puzzle_view.getHandlingPiece() != null) {
                ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).flipHorizontally();
            } else {
                showTip((QMUITopBarLayout) findViewCached(R.id.topBarLayout), "请先选中要镜像的图片");
            }
        } else if (view == findViewCached(R.id.qtv_puzzle4)) {
            PuzzleView puzzle_view = (SquarePuzzleView) findViewCached(R.id.puzzle_view);
            if (puzzle_view.getHandlingPiece() != null) {
                ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).flipVertically();
            } else {
                showTip((QMUITopBarLayout) findViewCached(R.id.topBarLayout), "请先选中要翻转的图片");
            }
        } else if (view == findViewCached(R.id.qtv_puzzle5)) {
            // Entering line mode deselects radius mode and closes the color panel if it is open.
            QMUIAlphaTextView qtv_puzzle6 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle6);
            qtv_puzzle6.setSelected(false);
            QMUIAlphaTextView qtv_puzzle7 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7);
            if (qtv_puzzle7.isSelected()) {
                ConstraintLayout cl_jigsaw = (ConstraintLayout) findViewCached(R.id.cl_jigsaw);
                cl_jigsaw.setVisibility(View.GONE);
                QMUIAlphaTextView qtv_puzzle72 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7);
                qtv_puzzle72.setSelected(false);
            }

            QMUIAlphaTextView qtv_puzzle5 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle5);
            // Pressing again while line mode is active and the bar is visible hides the bar with
            // INVISIBLE, which keeps its space, and leaves line mode.
            if (qtv_puzzle5.isSelected()) {
                View degree_seek_bar = findViewCached(R.id.degree_seek_bar);
                if (degree_seek_bar.getVisibility() == View.VISIBLE) {
                    degree_seek_bar = findViewCached(R.id.degree_seek_bar);
                    degree_seek_bar.setVisibility(View.INVISIBLE);
                    qtv_puzzle5 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle5);
                    qtv_puzzle5.setSelected(false);
                    return;
                }
            }

            // Otherwise line mode opens: the bar shows the current line size on the 0..30 range.
            View degree_seek_bar = findViewCached(R.id.degree_seek_bar);
            degree_seek_bar.setVisibility(View.VISIBLE);
            ((DegreeSeekBar) findViewCached(R.id.degree_seek_bar)).setCurrentDegrees(((SquarePuzzleView) findViewCached(R.id.puzzle_view)).getLineSize());
            ((DegreeSeekBar) findViewCached(R.id.degree_seek_bar)).setDegreeRange(0, 30);
            qtv_puzzle5 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle5);
            qtv_puzzle5.setSelected(true);
        } else if (view == findViewCached(R.id.qtv_puzzle6)) {
            // Mirrors the qtv_puzzle5 branch for corner radius: deselect lines, close the panel,
            // then toggle or open radius mode.
            QMUIAlphaTextView qtv_puzzle5 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle5);
            qtv_puzzle5.setSelected(false);
            QMUIAlphaTextView qtv_puzzle7 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7);
            if (qtv_puzzle7.isSelected()) {
                ConstraintLayout cl_jigsaw = (ConstraintLayout) findViewCached(R.id.cl_jigsaw);
                cl_jigsaw.setVisibility(View.GONE);
                QMUIAlphaTextView qtv_puzzle72 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7);
                qtv_puzzle72.setSelected(false);
            }

            QMUIAlphaTextView qtv_puzzle6 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle6);
            if (qtv_puzzle6.isSelected()) {
                View degree_seek_bar = findViewCached(R.id.degree_seek_bar);
                if (degree_seek_bar.getVisibility() == View.VISIBLE) {
                    degree_seek_bar = findViewCached(R.id.degree_seek_bar);
                    degree_seek_bar.setVisibility(View.INVISIBLE);
                    qtv_puzzle6 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle6);
                    qtv_puzzle6.setSelected(false);
                    return;
                }
            }

            ((DegreeSeekBar) findViewCached(R.id.degree_seek_bar)).setCurrentDegrees((int) ((SquarePuzzleView) findViewCached(R.id.puzzle_view)).getPieceRadian());
            // The bar was set to the radian truncated to an int just above, and its range becomes
            // 0..100 for this mode.
            View degree_seek_bar = findViewCached(R.id.degree_seek_bar);
            degree_seek_bar.setVisibility(View.VISIBLE);
            ((DegreeSeekBar) findViewCached(R.id.degree_seek_bar)).setDegreeRange(0, 100);
            qtv_puzzle6 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle6);
            qtv_puzzle6.setSelected(true);
        } else if (view == findViewCached(R.id.qtv_puzzle7)) {
            // Toggling the panel first hides a visible seek bar with GONE and clears both seek-bar
            // modes.
            View degree_seek_bar = findViewCached(R.id.degree_seek_bar);
            if (degree_seek_bar.getVisibility() == View.VISIBLE) {
                degree_seek_bar = findViewCached(R.id.degree_seek_bar);
                degree_seek_bar.setVisibility(View.GONE);
                QMUIAlphaTextView qtv_puzzle8 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle5);
                qtv_puzzle8.setSelected(false);
                qtv_puzzle8 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle6);
                qtv_puzzle8.setSelected(false);
            }

            QMUIAlphaTextView qtv_puzzle7 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7);
            qtv_puzzle7 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7);
            // Flips the selection state; the panel's visibility then follows the new state,
            // VISIBLE when selected and GONE otherwise.
            qtv_puzzle7.setSelected(!qtv_puzzle7.isSelected());
            ConstraintLayout cl_jigsaw = (ConstraintLayout) findViewCached(R.id.cl_jigsaw);
            TextView qtv_puzzle73 = (QMUIAlphaTextView) findViewCached(R.id.qtv_puzzle7);
            cl_jigsaw.setVisibility(qtv_puzzle73.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

}
