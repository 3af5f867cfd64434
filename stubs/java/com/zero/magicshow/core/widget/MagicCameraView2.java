package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zero.magicshow.core.camera.CameraEngine2;

import lib.camera.core.render.gl.filter.FilterType;
import lib.magic.show.common.callback.InitFilterListener;
import lib.magic.show.common.callback.TakePhotoListener;

/**
 * Stand-in for MagicShow's camera preview (not served; the original drives the device camera with
 * OpenGL): it previews and "takes" a picture it makes itself, a colour gradient of the preview's
 * size (mirrored for the front camera), through the chosen filter.
 */
public class MagicCameraView2 extends SurfaceView implements SurfaceHolder.Callback {

    private final CameraEngine2 cameraEngine2 = new CameraEngine2(this);
    private float ratio = 16f / 9f;
    private boolean backCamera = true, surfaceReady;
    private FilterType filter = FilterType.NONE;
    private InitFilterListener initFilterListener;
    private TakePhotoListener takePhotoListener;

    public MagicCameraView2(Context context) {
        this(context, null);
    }

    public MagicCameraView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public CameraEngine2 getCameraEngine2() {
        return cameraEngine2;
    }

    /** Height over width of the pictures. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIsBackCamera(boolean backCamera) {
        this.backCamera = backCamera;
        drawPreview();
    }

    public boolean isBackCamera() {
        return backCamera;
    }

    /** Returns true when the front camera is now in use. */
    public boolean switchCamera() {
        setIsBackCamera(!backCamera);
        return !backCamera;
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
        drawPreview();
    }

    /** Called once the view is attached, when filters can be set. */
    public void setInitFilterListener(InitFilterListener listener) {
        initFilterListener = listener;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    /** Hands the picture to the take-photo listener on the calling thread. */
    public void takePhoto() {
        int w = getWidth() > 0 ? getWidth() : 720;
        if (takePhotoListener != null) {
            takePhotoListener.onTakePhoto(picture(w, Math.round(w * (ratio > 0 ? ratio : 16f / 9f))));
        }
    }

    private Bitmap picture(int w, int h) {
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int gx = backCamera ? x : w - 1 - x;
                px[y * w + x] = 0xff000000 | (255 * gx / w) << 16 | (255 * y / h) << 8 | 160;
            }
        }
        filter.apply(px);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private void drawPreview() {
        if (getWidth() == 0 || getHeight() == 0 || !surfaceReady) return;
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) return;
        canvas.drawBitmap(picture(Math.max(1, getWidth() / 4), Math.max(1, getHeight() / 4)), null, new Rect(0, 0, getWidth(), getHeight()), null);
        getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (initFilterListener != null) initFilterListener.onInitFilter();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
