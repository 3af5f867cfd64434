/*
 * Shows one picture in a zoomable PhotoView under a top bar with a back button and a "分享" share
 * button. initViews stops early when loadPictureOrFinish returns true. Otherwise it wires both
 * buttons and passes loadBitmap two callbacks: one puts the received Bitmap into the photo view,
 * the other reports an error. It then requests launch ads for two frame containers. Every view
 * lookup goes through findViewCached, which keeps found views by id in a map created on first use.
 */
package com.quamedex.yidan.drawing.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.quamedex.yidan.drawing.ResIds;
import com.quamedex.yidan.drawing.util.ShareUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mqmh.xin.sjiawe.R;

public final class PreviewImgActivity extends PictureActivity {
    /**
     * Maps a boxed view id to the View found for it; stays null until the first findViewCached
     * call.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_img;
    }

    @Override
    protected void initViews() {
        // When this returns true, no buttons, callbacks or ads are attached.
        if (this.loadPictureOrFinish()) return;

        ((QMUITopBarLayout) this.findViewCached(ResIds.topBar)).addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        PreviewImgActivity.this.finish();
                    }
                }
        );
        ((QMUITopBarLayout) this.findViewCached(ResIds.topBar)).addRightTextButton("分享", R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Shares whatever getPicture returns at click time.
                ShareUtils.share(PreviewImgActivity.this.context, PreviewImgActivity.this.getPicture());
            }
        });

        // An arity-1 Kotlin function object; invoke casts its argument to Bitmap and returns
        // Unit.INSTANCE, as a Kotlin function returning Unit must.
        final class ShowBitmapFunction extends Lambda implements Function1 {
            ShowBitmapFunction() {
                super(1);
            }

            public final void showBitmap(Bitmap it) {
                // Throws if a null bitmap is passed in.
                Intrinsics.checkNotNullParameter(it, "it");
                PhotoView photoView = (PhotoView) PreviewImgActivity.this.findViewCached(ResIds.photoView);
                photoView.setImageBitmap(it);
            }

            @Override
            public Object invoke(Object bitmap) {
                this.showBitmap((Bitmap) bitmap);
                return Unit.INSTANCE;
            }
        }
        // The arity-0 callback for the failure path, which shows "图片错误" as a tip on the top bar.
        final class ShowErrorFunction extends Lambda implements Function0 {
            ShowErrorFunction() {
                super(0);
            }

            public final void showError() {
                PreviewImgActivity.this.showTip((QMUITopBarLayout) PreviewImgActivity.this.findViewCached(ResIds.topBar), "图片错误");
            }

            @Override
            public Object invoke() {
                this.showError();
                return Unit.INSTANCE;
            }
        }
        loadBitmap(new ShowBitmapFunction(), new ShowErrorFunction());
        this.showAdOnLaunch((FrameLayout) this.findViewCached(ResIds.firstAdContainer), (FrameLayout) this.findViewCached(ResIds.secondAdContainer));
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(id);
        // A null result is stored too, but get returns null for it again, so a missing id is
        // looked up on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
