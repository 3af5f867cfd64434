package lib.magic.show.common.utils;

import lib.magic.show.core.filter.type.FilterType;

/**
 * Stand-in for MagicShow's constants (not served): the filters a filter list offers, the original
 * first.
 */
public class Constants {

    public static final FilterType[] FILTER_TYPES = {
            FilterType.NONE, FilterType.GRAY, FilterType.SEPIA, FilterType.WARM, FilterType.COOL,
            FilterType.ROMANCE, FilterType.FRESH, FilterType.SUNSET, FilterType.VIVID, FilterType.FADE,
            FilterType.INVERT
    };
}
