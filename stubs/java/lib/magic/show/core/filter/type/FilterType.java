package lib.magic.show.core.filter.type;

/**
 * Stand-in for MagicShow's filter type (not served): the colour filters of the filter list (NONE
 * first) and the image adjustments that MagicImageView works out on the pixels.
 */
public enum FilterType {
    NONE, GRAY, SEPIA, WARM, COOL, ROMANCE, FRESH, SUNSET, VIVID, FADE, INVERT,
    IMAGE_ADJUST, BRIGHTNESS, CONTRAST, EXPOSURE, HUE, SATURATION, SHARPEN
}
