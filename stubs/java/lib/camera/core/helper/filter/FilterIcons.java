package lib.camera.core.helper.filter;

import lib.camera.core.render.gl.filter.FilterType;

/**
 * Stand-in for the camera library's filter thumbnails (not served): one plain framework colour
 * per filter.
 */
public class FilterIcons {

    public static int getIcon(FilterType type) {
        switch (type) {
            case GRAY: return android.R.color.darker_gray;
            case SEPIA: return android.R.color.holo_orange_dark;
            case WARM: return android.R.color.holo_orange_light;
            case COOL: return android.R.color.holo_blue_light;
            case VIVID: return android.R.color.holo_purple;
            case FADE: return android.R.color.holo_blue_bright;
            case INVERT: return android.R.color.background_dark;
            default: return android.R.color.background_light;
        }
    }
}
