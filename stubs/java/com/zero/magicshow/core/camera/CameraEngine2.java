package com.zero.magicshow.core.camera;

import com.zero.magicshow.core.widget.MagicCameraView2;

/**
 * Stand-in for MagicShow's camera engine (not served; the original drives the device camera):
 * focus, shutter and flash for the stand-in camera view.
 */
public class CameraEngine2 {

    private final MagicCameraView2 view;

    public CameraEngine2(MagicCameraView2 view) {
        this.view = view;
    }

    /** Focuses at (x, y) of an area width x height; onFocused runs when done, half a second on. */
    public void focusOnTouch(int width, int height, float x, float y, Runnable onFocused) {
        view.postDelayed(onFocused, 500);
    }

    public void takePhoto() {
        view.takePhoto();
    }

    /** Returns the flash state now in force: only the back camera has a flash. */
    public boolean setFlash(boolean on) {
        return on && view.isBackCamera();
    }
}
