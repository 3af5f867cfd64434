/*
 * Lets the user crop a picture in a CropImageView, with either free cropping or one of several
 * fixed aspect ratios, then saves the crop and opens the save screen with it. initViews loads the
 * bitmap, sizes the crop view to fit its container, and wires the top bar and the ratio radio
 * group. The save button calls saveCropPicture directly. The crop is taken and written on a
 * background thread, and the UI-thread tail starts PsSaveActivity with the stored path before
 * closing this screen. Views are fetched through findCachedView, which memoises findViewById
 * lookups.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.ResIds;
import com.quamedex.yidan.drawing.util.ImageUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.crop.CropImageView;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import mqmh.xin.sjiawe.R;
import org.jetbrains.anko.internals.AnkoInternals;

public final class PsCropActivity extends PictureActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_crop;
    }

    @Override
    protected void initViews() {
        // A true result from loadPictureOrFinish ends setup before any view, listener or ad is
        // wired.
        if (loadPictureOrFinish()) return;

        ((QMUITopBarLayout) findCachedView(ResIds.topbar))
                .setTitle("剪裁");

        ((QMUITopBarLayout) findCachedView(ResIds.topbar)).addLeftBackImageButton()
                .setOnClickListener((v) -> finish());

        ((QMUITopBarLayout) findCachedView(ResIds.topbar)).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
                .setOnClickListener((v) -> saveCropPicture());

        // These are Kotlin function-type callbacks, hence the Unit returns. On failure only a tip
        // appears on the top bar, and the crop view stays empty.
        loadBitmap((bitmap) -> {
            fitBitmapToLayout(bitmap);
            return Unit.INSTANCE;
        }, () -> {
            showTip(((QMUITopBarLayout) findCachedView(ResIds.topbar)), "图片错误");
            return Unit.INSTANCE;
        });

        ((RadioGroup) findCachedView(ResIds.rg_crop)).setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // rb_crop1 frees the crop box. The other buttons lock it to a ratio given as width
            // then height: 10:10 (square), 4:3, 4:5, 3:2 and 2:1. Any other id leaves the crop
            // settings unchanged.
            switch (checkedId) {
                case R.id.rb_crop1:
                    ((CropImageView) findCachedView(ResIds.crop_image)).setFixedAspectRatio(false);
                    break;
                case R.id.rb_crop2:
                    ((CropImageView) findCachedView(ResIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) findCachedView(ResIds.crop_image)).setAspectRatio(10, 10);
                    break;
                case R.id.rb_crop3:
                    ((CropImageView) findCachedView(ResIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) findCachedView(ResIds.crop_image)).setAspectRatio(4, 3);
                    break;
                case R.id.rb_crop4:
                    ((CropImageView) findCachedView(ResIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) findCachedView(ResIds.crop_image)).setAspectRatio(4, 5);
                    break;
                case R.id.rb_crop5:
                    ((CropImageView) findCachedView(ResIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) findCachedView(ResIds.crop_image)).setAspectRatio(3, 2);
                    break;
                case R.id.rb_crop6:
                    ((CropImageView) findCachedView(ResIds.crop_image)).setFixedAspectRatio(true);
                    ((CropImageView) findCachedView(ResIds.crop_image)).setAspectRatio(2, 1);
                    break;
            }
        });

        showAdOnLaunch(((FrameLayout) findCachedView(ResIds.fl_ad)), ((FrameLayout) findCachedView(ResIds.fl_ad2)));

    }

    // Saves the cropped bitmap on a background thread and opens the save screen with it
    private void saveCropPicture() {
        showLoading();

        // Starts a non-daemon thread right away with no name and default priority, so the crop and
        // the file write stay off the UI thread while the loader shows.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            Bitmap cropBitmap = ((CropImageView) findCachedView(ResIds.crop_image)).getCroppedImage();

            String picture = ImageUtils.saveBitmap(context, cropBitmap, App.getContext().getSavePath());

            // The loader, the next activity and finish must run on the main thread. PsSaveActivity
            // is started before finish so the new screen takes over from this one.
            runOnUiThread(() -> {
                hideLoading();

                PsSaveActivity.Companion.start(activity, picture);

                finish();
            });


            return Unit.INSTANCE;
        });
    }

    /**
     * Fits the crop view inside fl_picture at the bitmap's aspect ratio, posted so the container's
     * size is known. For example, in a 1000x1000 container (ratio 1.0), a 1200x800 bitmap (ratio
     * 1.5) fills the width and gives 1000x666, after int truncation of 666.67. A 600x900 bitmap
     * (ratio 0.667) fills the height and gives 666x1000.
     */
    private void fitBitmapToLayout(Bitmap bitmap) {
        ((FrameLayout) findCachedView(ResIds.fl_picture)).post(() -> {

            CropImageView cropView = (CropImageView) findCachedView(ResIds.crop_image);

            ViewGroup.LayoutParams layoutParams = cropView.getLayoutParams();

            float imageRatio = ((float) bitmap.getWidth()) / bitmap.getHeight();        // 图片宽高比
            float layoutRatio = ((float) ((FrameLayout) findCachedView(ResIds.fl_picture)).getWidth()) / ((FrameLayout) findCachedView(ResIds.fl_picture)).getHeight();        // 布局宽高比

            if (imageRatio > layoutRatio) {
                layoutParams.width = ((FrameLayout) findCachedView(ResIds.fl_picture)).getWidth();
                layoutParams.height = (int) (((FrameLayout) findCachedView(ResIds.fl_picture)).getWidth() / imageRatio);
            } else {
                layoutParams.width = (int) (imageRatio * ((FrameLayout) findCachedView(ResIds.fl_picture)).getHeight());
                layoutParams.height = ((FrameLayout) findCachedView(ResIds.fl_picture)).getHeight();
            }

            ((CropImageView) findCachedView(ResIds.crop_image)).setLayoutParams(layoutParams);
            ((CropImageView) findCachedView(ResIds.crop_image)).setImageBitmap(bitmap);
        });
    }




    /**
     * Created on the first lookup; maps boxed view ids to Views.
     */
    private HashMap viewCache;

    // Looks up a view by id once and caches it
    public View findCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resourceId);
        // A null from findViewById is cached but reads back as null, so that id is looked up again
        // on the next call.
        if (view == null) {
            view = this.findViewById(resourceId);
            this.viewCache.put(resourceId, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public static void start(Context context, String picture) {
            // A null context makes start do nothing. Otherwise Anko builds the intent, adds each
            // pair as an extra, and starts the activity.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PsCropActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
            }

        }

        /**
         * This uses the same "Picture" key as start, so both entry points deliver the path
         * identically.
         */
        public static Intent newIntent(Context context, String picture) {
            Intent intent = new Intent(context, PsCropActivity.class);
            intent.putExtra("Picture", picture);
            return intent;
        }
    }
}
