/*
 * An Android screen that loads a picture into a filter-capable image view and lets the user tune
 * brightness, contrast, exposure, hue, saturation and sharpening with one shared two-value slider.
 * A radio group picks the active adjustment. Its listener sets adjustType, gives the slider its
 * range and default, and restores the raw value kept in the matching field. Slider moves go
 * through convertSeekValue and reach the image view along with adjustType. The confirm button
 * closes at once when all six stored values still equal their starting values; otherwise it shows
 * an ad. When the ad closes, saveAdjustedImage renders and saves the image off the main thread and
 * returns the saved path as the activity result.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.ResIds;
import com.quamedex.yidan.drawing.util.ImageUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.core.widget.TwoLineSeekBar;

import lib.magic.show.core.filter.type.FilterType;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import mqmh.xin.sjiawe.R;
import org.jetbrains.anko.internals.AnkoInternals;

public final class PsAdjustActivity extends PictureActivity {

    /**
     * Single shared instance, built in the static initializer, used to start this screen or to
     * build its intent.
     */
    public static final PsAdjustActivity.Launcher LAUNCHER;

    /**
     * Filter type that slider moves are applied as. It starts as BRIGHTNESS, matching the button
     * checked in initAdjustControls, and only the radio listener changes it.
     */
    private FilterType adjustType = FilterType.BRIGHTNESS;
    /**
     * Starts at -50 because the contrast slider's default is -50, and the confirm check compares
     * against -50. Traced through convertSeekValue: (-50 + 100) / 2 = 25, then 0 + 4 * 25 / 100 =
     * 1.0.
     */
    private float contrastValue = -50.0F;
    /**
     * Raw slider positions, one per adjustment, kept so that switching tabs restores each slider.
     * They start at 0, the default of their sliders.
     */
    private float exposureValue;
    private float saturationValue;
    private float sharpenValue;
    private float brightnessValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_adjust;
    }

    @Override
    protected void initViews() {
        // When loadPictureOrFinish returns true, no view setup happens.
        if (loadPictureOrFinish()) {
            return;
        }
        ((QMUITopBarLayout) findCachedView(ResIds.top_bar)).setTitle("美化");
        ((QMUITopBarLayout) findCachedView(ResIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ResIds.top_bar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nothing differs from the defaults: just close.
                if (contrastValue == -50.0F
                        && exposureValue == 0.0F
                        && saturationValue == 0.0F
                        && sharpenValue == 0.0F
                        && brightnessValue == 0.0F
                        && hueValue == 0.0F) {
                    finish();
                } else {
                    // Saving does not happen here; it continues in onAdClosed once the ad is
                    // dismissed.
                    showExitAd();
                }

            }
        });
        // The first callback receives the loaded bitmap and displays it; the second shows an error
        // tip on the top bar.
        loadBitmap(new Function1<Bitmap, Unit>() {
            @Override
            public Unit invoke(Bitmap it) {
                showBitmap(it);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showTip((QMUITopBarLayout) findCachedView(ResIds.top_bar), "图片错误");
                return Unit.INSTANCE;
            }
        });
        showAdOnLaunch((FrameLayout) findCachedView(ResIds.fl_ad), (FrameLayout) findCachedView(ResIds.fl_ad_extra));
        // Runs after the bitmap load starts; it checks the brightness button, which configures the
        // slider through the radio listener.
        initAdjustControls();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findCachedView(ResIds.top_bar)).post(new Runnable() {
            public final void run() {
                saveAdjustedImage();
            }
        });
    }

    private final void saveAdjustedImage() {
        this.showLoading();
        // Kotlin thread arguments: start immediately, not a daemon, default class loader and name,
        // and -1 to keep the default priority.
        ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                try {
                    ((MagicImageView) findCachedView(ResIds.magic_image)).runFilter();
                    // Give the renderer time to finish drawing before the bitmap is read.
                    Thread.sleep(1000);
                    final Context c = context;
                    MagicImageView iv = (MagicImageView) findCachedView(ResIds.magic_image);
                    final Bitmap bitmap = iv.getBitmap();
                    // Writes the rendered bitmap under the app's save directory and receives the
                    // path that is handed back to the caller.
                    final String path = ImageUtils.saveBitmap(c, bitmap, App.getContext().getSavePath());
                    // Hiding the loading view, setting the result and finishing all touch the
                    // activity, so they are posted back to the main thread.
                    runOnUiThread(new Runnable() {
                        public final void run() {
                            hideLoading();

                            // The caller receives the saved file path.
                            setResult(RESULT_OK, createPictureIntent(path));
                            finish();
                        }
                    });
                } catch (Throwable e) {
                    // Any failure, including the checked InterruptedException from sleep, leaves
                    // the worker unchanged instead of being wrapped.
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            }
        });
    }

    // Rethrows the given exception unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown as is.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)", and the
        // method never returns normally.
        throw (T) thrown;
    }

    // Stores the slider value for the checked adjustment and maps it to the filter's range.
    private float convertSeekValue(float value) {
        // The branch is chosen from the checked radio button, not from adjustType, and that field
        // is overwritten before the value is converted.
        RadioGroup rgAdjust = (RadioGroup) findCachedView(ResIds.rg_adjust);
        switch (rgAdjust.getCheckedRadioButtonId()) {
            case R.id.rb_adjust_brightness:
                brightnessValue = value;
                // The slider's -100..100 range becomes progress 0..100. For example, 20 gives (20
                // + 100) / 2 = 60, and scaleToRange gives -0.5 + 1.0 * 60 / 100 = 0.1.
                return scaleToRange(MathKt.roundToInt((value + (float) 100) / (float) 2), -0.5F, 0.5F);
            case R.id.rb_adjust_contrast:
                contrastValue = value;
                return scaleToRange(MathKt.roundToInt((value + (float) 100) / (float) 2), 0.0F, 4.0F);
            case R.id.rb_adjust_exposure:
                exposureValue = value;
                return scaleToRange(MathKt.roundToInt((value + (float) 100) / (float) 2), -2.0F, 2.0F);
            case R.id.rb_adjust_hue:
                hueValue = value;
                // Hue uses a 0..360 slider, scaled to 0..100 and back, so it snaps to 3.6-degree
                // steps. For example, 91 gives 100 * 91 / 360 = 25.3, which rounds to 25 and maps
                // back to 90.
                return scaleToRange(MathKt.roundToInt((float) 100 * value / (float) 360), 0.0F, 360.0F);
            case R.id.rb_adjust_saturation:
                saturationValue = value;
                return scaleToRange(MathKt.roundToInt((value + (float) 100) / (float) 2), 0.0F, 2.0F);
            case R.id.rb_adjust_sharpening:
                sharpenValue = value;
                // The default of 0 gives progress 50, the midpoint -4 + 8 * 0.5 = 0, so an
                // untouched slider applies no sharpening.
                return scaleToRange(MathKt.roundToInt((value + (float) 100) / (float) 2), -4.0F, 4.0F);
            default:
                // With no button checked, nothing is stored and 0 is applied.
                return 0.0F;
        }
    }

    /**
     * Raw hue slider position (0..360), restored when the hue tab is selected again.
     */
    private float hueValue;
    private void initAdjustControls() {
        ((RadioGroup) findCachedView(ResIds.rg_adjust)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                TextView tvAdjust;
                // Each branch follows the same steps. It sets adjustType, resets the slider and
                // gives it this adjustment's range and default. Then it places the stored value in
                // that range and shows the stored value in the label.
                switch (checkedId) {
                    case R.id.rb_adjust_brightness:
                        adjustType = FilterType.BRIGHTNESS;
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).reset();
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).setSeekLength(-100, 100, 0, 1.0F);
                        TwoLineSeekBar seekBar = (TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar);
                        seekBar.setValue(brightnessValue);
                        tvAdjust = (TextView) findCachedView(ResIds.tv_adjust);
                        tvAdjust.setText(String.valueOf(brightnessValue));
                        break;
                    case R.id.rb_adjust_contrast:
                        adjustType = FilterType.CONTRAST;
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).reset();
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).setSeekLength(-100, 100, -50, 1.0F);
                        seekBar = (TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar);
                        seekBar.setValue(contrastValue);
                        tvAdjust = (TextView) findCachedView(ResIds.tv_adjust);
                        tvAdjust.setText(String.valueOf(contrastValue));
                        break;
                    case R.id.rb_adjust_exposure:
                        adjustType = FilterType.EXPOSURE;
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).reset();
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).setSeekLength(-100, 100, 0, 1.0F);
                        seekBar = (TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar);
                        seekBar.setValue(exposureValue);
                        tvAdjust = (TextView) findCachedView(ResIds.tv_adjust);
                        tvAdjust.setText(String.valueOf(exposureValue));
                        break;
                    case R.id.rb_adjust_hue:
                        // Hue is the only adjustment whose slider runs from 0 to 360 instead of
                        // -100 to 100.
                        adjustType = FilterType.HUE;
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).reset();
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).setSeekLength(0, 360, 0, 1.0F);
                        seekBar = (TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar);
                        seekBar.setValue(hueValue);
                        tvAdjust = (TextView) findCachedView(ResIds.tv_adjust);
                        tvAdjust.setText(String.valueOf(hueValue));
                        break;
                    case R.id.rb_adjust_saturation:
                        adjustType = FilterType.SATURATION;
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).reset();
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).setSeekLength(-100, 100, 0, 1.0F);
                        seekBar = (TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar);
                        seekBar.setValue(saturationValue);
                        tvAdjust = (TextView) findCachedView(ResIds.tv_adjust);
                        tvAdjust.setText(String.valueOf(saturationValue));
                        break;
                    case R.id.rb_adjust_sharpening:
                        adjustType = FilterType.SHARPEN;
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).reset();
                        ((TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar)).setSeekLength(-100, 100, 0, 1.0F);
                        seekBar = (TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar);
                        seekBar.setValue(sharpenValue);
                        tvAdjust = (TextView) findCachedView(ResIds.tv_adjust);
                        tvAdjust.setText(String.valueOf(sharpenValue));
                }

            }
        });
        ((RadioGroup) findCachedView(ResIds.rg_adjust)).check(R.id.rb_adjust_brightness);
        // The radio listener is attached before check() is called, so the slider already has the
        // brightness range and value when the seek listener is attached.
        TwoLineSeekBar seekBar = (TwoLineSeekBar) findCachedView(ResIds.two_line_seek_bar);
        // onSeekChanged applies the converted value to the image for the current adjustType.
        // onSeekStopped only updates the label text.
        seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {

            @Override
            public void onSeekChanged(float leftValue, float rightValue) {
                MagicImageView iv = (MagicImageView) findCachedView(ResIds.magic_image);
                // Converts the raw position to the filter's own scale and applies it live for the
                // current adjustType.
                iv.adjustFilter(convertSeekValue(leftValue), adjustType);
            }

            @Override
            public void onSeekStopped(float leftValue, float rightValue) {
                TextView tvAdjust = (TextView) findCachedView(ResIds.tv_adjust);
                // The label shows the raw slider position, not the converted filter value.
                tvAdjust.setText(String.valueOf(leftValue));
            }
        });
    }

    private void showBitmap(Bitmap bitmap) {
        MagicImageView iv = (MagicImageView) findCachedView(ResIds.magic_image);
        iv.setZOrderOnTop(false);

        final FrameLayout flPicture = (FrameLayout) findCachedView(ResIds.fl_picture);
        // Posted so that fl_picture has been laid out and reports its real width and height.
        flPicture.post(new Runnable() {
            public final void run() {
                // Fit the image view into fl_picture, keeping the bitmap's aspect ratio.
                final MagicImageView magicImage = (MagicImageView) findCachedView(ResIds.magic_image);
                ViewGroup.LayoutParams layoutParams = magicImage.getLayoutParams();
                float ratio = (float)bitmap.getWidth() / (float)bitmap.getHeight();
                FrameLayout container = (FrameLayout) findCachedView(ResIds.fl_picture);
                float fw = (float)container.getWidth();
                container = (FrameLayout) findCachedView(ResIds.fl_picture);
                // A bitmap that is wider, relative to its height, than the container fills the
                // width; otherwise it fills the height. For example, a 2000x1000 bitmap (ratio 2)
                // in a 1000x1500 container (0.67) gets width 1000 and height 1000 / 2 = 500.
                if (ratio > fw / (float)container.getHeight()) {
                    container = (FrameLayout) findCachedView(ResIds.fl_picture);
                    layoutParams.width = container.getWidth();
                    container = (FrameLayout) findCachedView(ResIds.fl_picture);
                    layoutParams.height = (int)((float)container.getWidth() / ratio);
                } else {
                    container = (FrameLayout) findCachedView(ResIds.fl_picture);
                    layoutParams.width = (int)((float)container.getHeight() * ratio);
                    container = (FrameLayout) findCachedView(ResIds.fl_picture);
                    layoutParams.height = container.getHeight();
                }

                magicImage.setLayoutParams(layoutParams);
                magicImage.setImageBitmap(bitmap);
                // The adjustment filter is set after the bitmap, so that later adjustFilter calls
                // have an image to work on.
                magicImage.setFilter(FilterType.IMAGE_ADJUST);
            }
        });
    }



    /**
     * Linear map from progress 0..100 onto min..max. Progress 0 gives min, 100 gives max and 50
     * the midpoint; for example, progress 25 on 0..4 gives 4 * 25 / 100 + 0 = 1.0.
     */
    private float scaleToRange(int progress, float min, float max) {
        return (max - min) * (float) progress / (float) 100 + min;
    }

    public PsAdjustActivity() {
    }

    private HashMap viewCache;
    /**
     * Caches views by id after the first findViewById. A null result is stored too, but get
     * returns null for it again, so missing ids are looked up anew on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache== null) {
            this.viewCache = new HashMap();
        }

        View result;
        Integer key = id;
        result = (View)this.viewCache.get(key);
        if (result == null) {
                result = this.findViewById(id);
            this.viewCache.put(key, result);
        }
        return result;
    }

    public static final class Launcher {


        /**
         * Does nothing when context is null. Otherwise it starts this activity with the picture
         * under the "Picture" extra.
         */
        public final void start(Context context, String picture) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PsAdjustActivity.class, new Pair[]{TuplesKt.to
                ("Picture", picture)});}

        }

        /**
         * Puts the picture under the same "Picture" extra as start, but returns the intent without
         * starting it.
         */
        public final Intent createIntent(Context context, String picture) {
            Intent intent = new Intent(context, PsAdjustActivity.class);
            intent.putExtra("Picture", picture);
            return intent;
        }

        private Launcher() {
        }

        /**
         * The public entry to the private constructor; the marker argument is ignored, and the
         * static initializer passes null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        LAUNCHER = new PsAdjustActivity.Launcher((DefaultConstructorMarker) null);
    }

}
