package lib.camera.core.helper.filter;

import lib.camera.core.render.gl.filter.FilterType;

/** Stand-in for the camera library's filter list (not served): the filters offered, NONE first. */
public class FilterList {

    public static final FilterType[] FILTERS = FilterType.values();
}
