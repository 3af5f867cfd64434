/*
 * Shows a picture with a shape mask and an optional blurred background, and keeps a list of
 * picture paths so the user can step back and forth between edits. initViews loads the picture,
 * makes it the first history entry, fills a row of tool icons and wires the buttons. Picking a
 * tool launches another activity through toolLauncher with the entry now shown. A tool's result
 * either appends a new path through addRecord, which moves currentPosition to the end and reloads
 * image_update, or hands a ParamsModel to applyParams, which updates mask colour, background and
 * mask shape. Saving draws fl_picture to a bitmap on a background thread once the ad has closed.
 */
package com.quamedex.yidan.drawing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.ResIds;
import com.quamedex.yidan.drawing.adapter.PsIconAdapter;
import com.quamedex.yidan.drawing.entity.ParamsModel;
import com.quamedex.yidan.drawing.util.GlideOptions;
import com.quamedex.yidan.drawing.util.ImageUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.MaskShapeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import mqmh.xin.sjiawe.R;

public final class MaskActivity extends PictureActivity {

    /**
     * Views looked up by id, created on first use by getCachedView; keys are boxed int ids.
     */
    private HashMap viewCache;

    /**
     * History of picture paths: entry 0 is the loaded picture, added in initViews, and later
     * entries come from tool results through addRecord.
     */
    private final ArrayList<String> recordPath = new ArrayList<>();
    /**
     * Index into recordPath of the picture shown in image_update; the button enabling in
     * initButtons and addRecord keeps it between 0 and recordPath.size() - 1.
     */
    private int currentPosition;
    /**
     * Settings now applied to the views; applyParams compares incoming values against this object,
     * and the mask and space tools receive it when launched.
     */
    private ParamsModel params = new ParamsModel();

    private PsIconAdapter adapter;
    /**
     * Registered in initButtons; its single callback handles the results of every tool.
     */
    private ActivityResultLauncher<Intent> toolLauncher;

    /**
     * The order matters: onToolSelected picks the tool by index in this list, so 0 is the mask
     * tool and 1 to 5 are the other tools.
     */
    private static ArrayList<Integer> getMaskIconIds() {
        return CollectionsKt.arrayListOf(
                R.mipmap.ic_mask_btn01,
                R.mipmap.ic_space_btn01,
                R.mipmap.ic_space_btn02,
                R.mipmap.ic_space_btn03,
                R.mipmap.ic_space_btn04,
                R.mipmap.ic_space_btn05
        );
    }

    /**
     * Both history buttons start disabled because recordPath holds only the first picture at this
     * point. qib_redo moves currentPosition back one entry and qib_undo moves it forward one; each
     * disables itself at its end of the list and enables the other. Example: with three entries at
     * position 2, qib_redo gives 1, then 0, and disables itself at 0.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final void initButtons() {
        ((QMUIAlphaImageButton) getCachedView(ResIds.qib_redo)).setEnabled(false);
        ((QMUIAlphaImageButton) getCachedView(ResIds.qib_undo)).setEnabled(false);

        ((QMUIAlphaImageButton) getCachedView(ResIds.qib_redo)).setOnClickListener(
            new View.OnClickListener() {
                public final void onClick(View view) {
                    // The button is disabled once the position reaches 0, so a further click
                    // cannot take the index below the first entry.
                    MaskActivity.this.currentPosition = MaskActivity.this.currentPosition - 1;
                    if (MaskActivity.this.currentPosition == 0) {
                        ((QMUIAlphaImageButton) MaskActivity.this.getCachedView(ResIds.qib_redo))
                                .setEnabled(false);
                    }

                    ((QMUIAlphaImageButton) MaskActivity.this.getCachedView(ResIds.qib_undo))
                            .setEnabled(true);
                    MaskActivity.this.refreshImage();
                }
            }
        );

        ((QMUIAlphaImageButton) getCachedView(ResIds.qib_undo)).setOnClickListener(
            new View.OnClickListener() {
                public final void onClick(View view) {
                    MaskActivity activity = MaskActivity.this;
                    activity.currentPosition = activity.currentPosition + 1;
                    // Disabling at size - 1 keeps the index inside recordPath; with 3 entries,
                    // moving from 1 to 2 disables this button.
                    if (MaskActivity.this.currentPosition == MaskActivity.this.recordPath.size() - 1) {
                        ((QMUIAlphaImageButton) MaskActivity.this.getCachedView(ResIds.qib_undo))
                                .setEnabled(false);
                    }

                    ((QMUIAlphaImageButton) MaskActivity.this.getCachedView(ResIds.qib_redo))
                            .setEnabled(true);
                    MaskActivity.this.refreshImage();
                }
            }
        );

        // While pressed, show the original picture instead of the edited one
        ((QMUIAlphaImageButton) getCachedView(ResIds.qib_compare)).setOnTouchListener(
            new View.OnTouchListener() {
                // Other actions leave the views as they are.
                public final boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ImageView imageOriginal = (ImageView)MaskActivity.this.getCachedView(
                                ResIds.image_original);
                        imageOriginal.setVisibility(View.VISIBLE);
                        MaskShapeView imageUpdate = (MaskShapeView)MaskActivity.this.getCachedView(
                                ResIds.image_update);
                        imageUpdate.setVisibility(View.GONE);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ImageView imageOriginal = (ImageView)MaskActivity.this.getCachedView(
                                ResIds.image_original);
                        imageOriginal.setVisibility(View.GONE);
                        MaskShapeView imageUpdate = (MaskShapeView)MaskActivity.this.getCachedView(
                                ResIds.image_update);
                        imageUpdate.setVisibility(View.VISIBLE);
                    }

                    // Returning false leaves the event unconsumed, so the button's own touch
                    // handling still runs.
                    return false;
                }
            }
        );

        // The activity result API requires this registration before the activity is started, which
        // is why it happens during initViews.
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        // When the result code is RESULT_OK, the "Picture" extra is added as a new history entry. A
                        // missing or empty path is dropped in addRecord.
                        if(result.getResultCode() == RESULT_OK) {
                            String picture = null;
                            Intent data = result.getData();

                            if(data != null) {
                                picture = data.getStringExtra("Picture");
                            }

                            MaskActivity.this.addRecord(picture);
                        }

                        // When the result code is 1, the "Model" extra is applied as the new mask parameters.
                        // Only changed fields take effect.
                        if(result.getResultCode() == 1 && result.getData() != null) {
                            ParamsModel model = null;
                            Intent data = result.getData();

                            if(data != null) {
                                model = data.getParcelableExtra("Model");
                            }

                            MaskActivity.this.applyParams(model);
                        }

                    }
                }
        );
        this.toolLauncher = launcher;
    }

    /**
     * Loads the path at currentPosition into image_update with Glide. The drawable already shown
     * is used as the placeholder, so the old picture stays visible until the new one is ready.
     * Callers set currentPosition to a valid index first.
     */
    private final void refreshImage() {
        RequestBuilder<Drawable> requestBuilder = Glide.with(MaskActivity.this.context)
                .load(MaskActivity.this.recordPath.get(MaskActivity.this.currentPosition))
                .apply(GlideOptions.DEFAULT_OPTIONS)
                .placeholder(((MaskShapeView)MaskActivity.this.getCachedView(ResIds.image_update)).getDrawable());
        ImageView imageUpdate = (MaskShapeView)MaskActivity.this.getCachedView(ResIds.image_update);
        requestBuilder.into(imageUpdate);

    }

    /**
     * image_original gets the bitmap at once; the sizing of image_update is posted to fl_picture
     * so it runs after layout, when the frame's width and height are known.
     */
    private final void showBitmap(Bitmap bitmap) {
        ((ImageView)this.getCachedView(ResIds.image_original)).setImageBitmap(bitmap);
        // Fit the edited image into fl_picture, keeping the bitmap's aspect ratio
        ((FrameLayout)this.getCachedView(ResIds.fl_picture)).post(new Runnable() {
            public final void run() {
                ViewGroup.LayoutParams layoutParams = ((MaskShapeView)MaskActivity.this.getCachedView(
                        ResIds.image_update)).getLayoutParams();
                float ratio = (float)bitmap.getWidth() / (float)bitmap.getHeight();
                FrameLayout flPicture = (FrameLayout)MaskActivity.this.getCachedView(ResIds.fl_picture);
                float pictureWidth = (float)flPicture.getWidth();
                flPicture = (FrameLayout)MaskActivity.this.getCachedView(ResIds.fl_picture);
                // A bitmap relatively wider than the frame fills its width and the height follows;
                // otherwise it fills the height. Example: a 2000x1000 bitmap (ratio 2.0) in a
                // 1080x1500 frame (ratio 0.72) gets 1080x540, and a 1000x2000 bitmap (ratio 0.5)
                // gets 750x1500.
                if (ratio > pictureWidth / (float)flPicture.getHeight()) {
                    flPicture = (FrameLayout)MaskActivity.this.getCachedView(ResIds.fl_picture);
                    layoutParams.width = flPicture.getWidth();
                    flPicture = (FrameLayout)MaskActivity.this.getCachedView(ResIds.fl_picture);
                    layoutParams.height = (int)((float)flPicture.getWidth() / ratio);
                } else {
                    flPicture = (FrameLayout)MaskActivity.this.getCachedView(ResIds.fl_picture);
                    layoutParams.width = (int)(ratio * (float)flPicture.getHeight());
                    flPicture = (FrameLayout)MaskActivity.this.getCachedView(ResIds.fl_picture);
                    layoutParams.height = flPicture.getHeight();
                }

                MaskShapeView imageUpdate = (MaskShapeView)MaskActivity.this.getCachedView(ResIds.image_update);
                imageUpdate.setLayoutParams(layoutParams);
                ((MaskShapeView)MaskActivity.this.getCachedView(ResIds.image_update)).setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Passes the current history entry to the chosen tool. Any index outside 0 to 5 launches
     * nothing. The mask and space tools also receive the current params.
     */
    private final void onToolSelected(int position) {
        // The tool always gets the entry now shown, so an edit started after stepping back works
        // on that older picture, and addRecord then drops the entries after it.
        String picture = this.recordPath.get(this.currentPosition);
        ActivityResultLauncher<Intent> launcher;
        Intent intent;
        switch(position) {
            case 0:
                launcher = this.toolLauncher;
                intent = MaskShapeActivity.Companion.createIntent(MaskActivity.this.context, picture, this.params);
                launcher.launch(intent);
                break;
            case 1:
                launcher = this.toolLauncher;
                intent = PsFilterActivity.Companion.createIntent(MaskActivity.this.context, picture);
                launcher.launch(intent);
                break;
            case 2:
                launcher = this.toolLauncher;
                intent = SpaceCanvasActivity.Companion.createIntent(MaskActivity.this.context, picture, this.params);
                launcher.launch(intent);
                break;
            case 3:
                launcher = this.toolLauncher;
                intent = PsBlurActivity.Companion.createIntent(MaskActivity.this.context, picture);
                launcher.launch(intent);
                break;
            case 4:
                launcher = this.toolLauncher;
                intent = PsTxtActivity.Companion.createIntent(MaskActivity.this.context, picture);
                launcher.launch(intent);
                break;
            case 5:
                launcher = this.toolLauncher;
                intent = PsStickerActivity.Companion.createIntent(MaskActivity.this.context, picture);
                launcher.launch(intent);
        default:
        }

    }

    /**
     * A null model changes nothing. Each of the three groups, mask colour, background and mask
     * position, writes params before updating the views, so later comparisons see the new value.
     */
    private final void applyParams(ParamsModel model) {
        if(model == null) return;

        CharSequence bg;
        if(this.params.getMaskColor() != model.getMaskColor()) {
            this.params.setMaskColor(model.getMaskColor());
            this.getCachedView(ResIds.v_mask).setBackgroundColor(this.params.getMaskColor());
        }

        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.params.getBg(), model.getBg())) {
            this.params.setBg(model.getBg());
            bg = this.params.getBg();
            // A null or empty bg hides iv_bg and makes v_mask fully opaque; any other value is
            // loaded as an image, and v_mask drops to 0.3 alpha so the blurred background shows
            // through.
            boolean bgEmpty = bg == null || bg.length() == 0;
            if (bgEmpty) {
                ImageView ivBg = (ImageView) this
                        .getCachedView(ResIds.iv_bg);
                ivBg.setVisibility(View.GONE);
                View vMask = this.getCachedView(ResIds.v_mask);
                vMask.setAlpha(1.0F);
            } else {
                // Loads the background as a Bitmap so it can be blurred with ImageUtils.blurBitmap
                // before it is shown.
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(this).asBitmap();
                bitmapRequest.load(this.params.getBg());
                com.bumptech.glide.request.target.CustomTarget<Bitmap> target = new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        ImageView imageView = (ImageView) MaskActivity.this.getCachedView(ResIds.iv_bg);
                        imageView.setVisibility(View.VISIBLE);
                        ((ImageView) MaskActivity.this
                                .getCachedView(ResIds.iv_bg)).setImageBitmap(ImageUtils.blurBitmap(MaskActivity.this.context, resource));
                        View vMask = MaskActivity.this.getCachedView(ResIds.v_mask);
                        vMask.setAlpha(0.3F);
                    }
                };
                bitmapRequest.into(target);

            }
        }

        // mask is copied from the model only when maskPosition changes. A position of -1 removes
        // the shape with setMaskShape(null); any other position decodes the resource id held in
        // mask into a Bitmap.
        if(this.params.getMaskPosition() != model.getMaskPosition()) {
            this.params.setMaskPosition(model.getMaskPosition());
            this.params.setMask(model.getMask());
            if(this.params.getMaskPosition() != -1) {
                ((MaskShapeView)this.getCachedView(ResIds.image_update)).setMaskShape(BitmapFactory.decodeResource(this.getResources(), this.params.getMask()));
            } else {
                ((MaskShapeView)this.getCachedView(ResIds.image_update)).setMaskShape((Bitmap)null);
            }
        }


    }

    /**
     * Null or empty paths are ignored. After adding, currentPosition points at the new last entry,
     * so qib_redo (step back) is enabled and qib_undo (step forward) disabled. Example: entries
     * [a, b, c] at position 0 with new path d give [a, d] at position 1.
     */
    private final void addRecord(String picture) {
        CharSequence path = picture;
        boolean pathEmpty = path == null || path.length() == 0;
        if(pathEmpty) return;

        // Drop the records after the current position before adding the new one
        if(this.currentPosition < this.recordPath.size() - 1) {
            ArrayList records = this.recordPath;
            List laterRecords = records.subList(this.currentPosition + 1, records.size());
            records.removeAll(laterRecords);
        }

        this.recordPath.add(picture);
        this.currentPosition = this.recordPath.size() - 1;
        ((QMUIAlphaImageButton)this.getCachedView(ResIds.qib_redo)).setEnabled(true);
        ((QMUIAlphaImageButton)this.getCachedView(ResIds.qib_undo)).setEnabled(false);
        this.refreshImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mask;
    }

    @Override
    protected void initViews() {
        // When loadPictureOrFinish returns true, nothing else in this activity is set up.
        if(this.loadPictureOrFinish()) return;
        this.registerSaveResult();
        QMUITopBarLayout topBar = (QMUITopBarLayout)this.getCachedView(ResIds.top_bar);
        topBar.setTitle("图形遮罩");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                MaskActivity.this.onBackPressed();
            }
        });
        // The save button only shows the exit ad; the save itself runs in onAdClosed.
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                MaskActivity.this.showExitAd();

            }
        });
        // getPicture becomes history entry 0, which currentPosition, 0 by default, already points
        // at.
        this.recordPath.add(this.getPicture());
        // Function objects for loadBitmap: this one receives the loaded Bitmap and hands it to
        // showBitmap; LoadFailedCallback takes no argument and shows an error tip on the top bar.
        final class BitmapLoadedCallback extends Lambda implements Function1 {
            BitmapLoadedCallback() {
                super(1);
            }

            public final void onLoaded(Bitmap it) {
                MaskActivity.this.showBitmap(it);
            }

            @Override
            public Object invoke(Object o) {
                onLoaded((Bitmap) o);
                return Unit.INSTANCE;
            }
        }
        final class LoadFailedCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            LoadFailedCallback() {
                super(0);
            }

            public final void onFailed() {
                MaskActivity.this.showTip((QMUITopBarLayout) MaskActivity.this.getCachedView(ResIds.top_bar), "图片错误");
            }

            @Override
            public Object invoke() {
                onFailed();
                return Unit.INSTANCE;
            }
        }
        this.loadBitmap(new BitmapLoadedCallback(), new LoadFailedCallback());

        this.adapter = new PsIconAdapter(getMaskIconIds());
        // Only taps on the qib_item child reach onToolSelected, and the adapter position is used
        // as the tool index.
        this.adapter.addChildClickViewIds(R.id.qib_item);
        this.adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                MaskActivity.this.onToolSelected(position);
            }
        });
        RecyclerView recyclerMask = (RecyclerView) this.getCachedView(ResIds.recycler_mask);
        recyclerMask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerMask = (RecyclerView) this.getCachedView(ResIds.recycler_mask);
        recyclerMask.setAdapter(this.adapter);
        this.adapter.addSpacing(20);

        // initButtons runs after recordPath holds its first entry, so the history buttons start
        // from a list of one.
        this.initButtons();
        this.showAdOnLaunch((FrameLayout) this.getCachedView(ResIds.banner_container),
                (FrameLayout) this.getCachedView(ResIds.native_container));
    }

    /**
     * Saving follows the ad: a loading view is shown, fl_picture is drawn to a bitmap and written
     * on a background thread, and then on the UI thread the loading view is hidden and
     * PsSaveActivity opens with the saved path through the save launcher.
     */
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        QMUITopBarLayout topBar = (QMUITopBarLayout) this.getCachedView(ResIds.top_bar);
        topBar.post(new Runnable() {
            public final void run() {
                MaskActivity.this.showLoading();
                // SaveTask is the Function0 passed to Kotlin's thread(), which starts it at once
                // as a non-daemon thread with no name and priority -1, leaving the default
                // priority.
                final class SaveTask extends Lambda implements kotlin.jvm.functions.Function0 {
                    SaveTask() {
                        super(0);
                    }

                    public final void saveInBackground() {
                        Bitmap bitmap = ImageUtils.viewToBitmap((FrameLayout) MaskActivity.this.getCachedView(ResIds.fl_picture));
                        String picturePath = ImageUtils.saveBitmap(MaskActivity.this.context, bitmap, App.getContext().getSavePath());
                        MaskActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                MaskActivity.this.hideLoading();
                                ActivityResultLauncher<Intent> saveLauncher = MaskActivity.this.getSaveLauncher();
                                saveLauncher.launch(PsSaveActivity.Companion.createIntent(MaskActivity.this.context, picturePath));
                            }
                        });
                    }

                    @Override
                    public Object invoke() {
                        saveInBackground();
                        return Unit.INSTANCE;
                    }
                }
                // Runs the save on a new background thread
                kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new SaveTask());
            }
        });
    }

    /**
     * Creates the map on first use, then looks each id up with findViewById and caches the result.
     * A null result is stored as well, but because null counts as missing, the next call looks it
     * up again.
     */
    public View getCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
