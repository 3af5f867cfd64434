/*
 * Shows a picture in a BlurView, lets the user set blur strength with a seek bar, and saves the
 * blurred result. initViews loads the bitmap and sizes the BlurView to fit its container before
 * showing it. The seek bar applies its value only when the user lets go. Saving does not start
 * from the confirm button but from onAdClosed: it writes the bitmap off the UI thread, then
 * returns the saved path to the caller through setResult and closes. All view access goes through
 * findCachedView, which memoises findViewById lookups.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.ResIds;
import com.quamedex.yidan.drawing.util.ImageUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.BlurView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import mqmh.xin.sjiawe.R;

public final class PsBlurActivity extends PictureActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_blur;
    }

    @Override
    protected void initViews() {
        // When loadPictureOrFinish returns true, setup stops here, so no listeners, bitmap loading
        // or ads are started.
        if (loadPictureOrFinish()) return;

        ((QMUITopBarLayout) findCachedView(ResIds.topbar))
                .setTitle("虚化");

        ((QMUITopBarLayout) findCachedView(ResIds.topbar)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
                .setOnClickListener((v) -> finish());


        ((QMUITopBarLayout) findCachedView(ResIds.topbar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
                .setOnClickListener((v) -> showExitAd());

        // The success callback sizes and shows the bitmap, and the failure callback only shows a
        // tip on the top bar. Both return Unit because they are Kotlin function types.
        loadBitmap((bitmap) -> {
            fitBitmapToLayout(bitmap);
            return Unit.INSTANCE;
        }, () -> {
            showTip(((QMUITopBarLayout) findCachedView(ResIds.topbar)), "图片错误");
            return Unit.INSTANCE;
        });

        ((SeekBar) findCachedView(ResIds.sb_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applying the value only when tracking stops avoids re-blurring on every drag
                // step. Progress is divided by 100, so progress 35 gives level 0.35.
                int progress = seekBar.getProgress();

                ((BlurView) findCachedView(ResIds.blur))
                        .setBlurLevel(progress / 100.0f);
            }
        });

        showAdOnLaunch(((FrameLayout) findCachedView(ResIds.fl_ad)), ((FrameLayout) findCachedView(ResIds.fl_ad2)));

    }


    @Override
    protected void onAdClosed() {
        // Calling super first keeps the base class's ad-closing handling ahead of the save.
        // Posting to the top bar queues the save on the UI thread after the current callback
        // returns.
        super.onAdClosed();

        ((QMUITopBarLayout) findCachedView(ResIds.topbar)).post(this::saveBlurPicture);
    }


    // Saves the blurred bitmap on a background thread and returns its path as the result
    private void saveBlurPicture() {
        showLoading();

        // The kotlin.concurrent.thread arguments mean: start now, not a daemon, no class loader or
        // name, and default priority.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            Bitmap blurBitmap = ((BlurView) findCachedView(ResIds.blur)).getImageBitmap();

            String picture = ImageUtils.saveBitmap(context, blurBitmap, App.getContext().getSavePath());

            // Hiding the loader, setting the result and finishing all touch the UI, so they go
            // back to the main thread. setResult comes before finish so the caller receives the
            // path.
            runOnUiThread(() -> {
                hideLoading();

                setResult(RESULT_OK, createPictureIntent(picture));

                finish();
            });


            return Unit.INSTANCE;
        });
    }

    /**
     * Scales the view to the largest size with the bitmap's aspect ratio that fits inside
     * fl_picture. For example, a 2000x1000 bitmap (ratio 2.0) in a 1080x1500 container (ratio
     * 0.72) is relatively wider, so the view becomes 1080x540. A 1000x2000 bitmap (ratio 0.5) in
     * the same container gets 750x1500. The work is posted so it runs after the container has a
     * size.
     */
    private void fitBitmapToLayout(Bitmap bitmap) {
        ((FrameLayout) findCachedView(ResIds.fl_picture)).post(() -> {
            ImageView blurView = (BlurView) findCachedView(ResIds.blur);
            ViewGroup.LayoutParams layoutParams = blurView.getLayoutParams();

            float imageRatio = ((float) bitmap.getWidth()) / bitmap.getHeight();        // 图片宽高比
            float layoutRatio = ((float) ((FrameLayout) findCachedView(ResIds.fl_picture)).getWidth()) / ((FrameLayout) findCachedView(ResIds.fl_picture)).getHeight();        // 布局宽高比

            if (imageRatio > layoutRatio) {
                layoutParams.width = ((FrameLayout) findCachedView(ResIds.fl_picture)).getWidth();
                layoutParams.height = (int) (((FrameLayout) findCachedView(ResIds.fl_picture)).getWidth() / imageRatio);
            } else {
                layoutParams.width = (int) (imageRatio * ((FrameLayout) findCachedView(ResIds.fl_picture)).getHeight());
                layoutParams.height = ((FrameLayout) findCachedView(ResIds.fl_picture)).getHeight();
            }

            ((BlurView) findCachedView(ResIds.blur)).setLayoutParams(layoutParams);
            ((BlurView) findCachedView(ResIds.blur)).setImageBitmap(bitmap);
        });
    }

    /**
     * Lazily created map from a boxed view id to the View found for it.
     */
    private HashMap viewCache;

    // Looks up a view by id once and caches it
    public View findCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resourceId);
        // A null lookup result is stored but still reads back as null, so a missing view is looked
        // up again on each call.
        if (view == null) {
            view = this.findViewById(resourceId);
            this.viewCache.put(resourceId, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Puts the picture path under the "Picture" key. The saved path comes back through
         * setResult, so this intent suits a launch that waits for a result.
         */
        public static Intent createIntent(Context context, String picture) {
            Intent intent = new Intent(context, PsBlurActivity.class);
            intent.putExtra("Picture", picture);
            return intent;
        }
    }
}
