package lib.magic.show.common.utils;

import lib.magic.show.core.filter.type.FilterType;

/**
 * Stand-in for MagicShow's filter type helper (not served): the name and thumbnail of each filter in
 * a list. Thumbnails are plain framework colours, one per filter.
 */
public class FilterTypeHelper {

    public static int filterTypeToThumb(FilterType type) {
        switch (type) {
            case GRAY: return android.R.color.darker_gray;
            case SEPIA: return android.R.color.holo_orange_dark;
            case WARM: return android.R.color.holo_orange_light;
            case COOL: return android.R.color.holo_blue_light;
            case ROMANCE: return android.R.color.holo_red_light;
            case FRESH: return android.R.color.holo_green_light;
            case SUNSET: return android.R.color.holo_red_dark;
            case VIVID: return android.R.color.holo_purple;
            case FADE: return android.R.color.holo_blue_bright;
            case INVERT: return android.R.color.background_dark;
            default: return android.R.color.background_light;
        }
    }

    public static String filterTypeToName(FilterType type) {
        switch (type) {
            case GRAY: return "黑白";
            case SEPIA: return "怀旧";
            case WARM: return "暖色";
            case COOL: return "冷色";
            case ROMANCE: return "浪漫";
            case FRESH: return "清新";
            case SUNSET: return "日落";
            case VIVID: return "鲜艳";
            case FADE: return "淡雅";
            case INVERT: return "反色";
            default: return "原图";
        }
    }
}
