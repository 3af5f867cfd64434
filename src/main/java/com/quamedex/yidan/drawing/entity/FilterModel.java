/*
 * Lists the photo-album filter choices and turns a chosen icon id back into a filter from the
 * photomovie library. The icon resource id is the key: getAlbumModel gives five choices, and
 * initFilter compares the id against four of them.
 */
package com.quamedex.yidan.drawing.entity;

import com.hw.photomovie.moviefilter.CameoMovieFilter;
import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.moviefilter.KuwaharaMovieFilter;
import com.hw.photomovie.moviefilter.SnowMovieFilter;

import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

/**
 * 电子相册的滤镜：图标和名称，图标决定滤镜
 */
public class FilterModel {

    private final int icon;
    private final String title;

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public static List<FilterModel> getAlbumModel() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(
                new FilterModel(R.mipmap.ic_filter_none, "原图"),
                new FilterModel(R.mipmap.ic_filter_gray, "黑白"),
                new FilterModel(R.mipmap.ic_filter_cameo, "浮雕"),
                new FilterModel(R.mipmap.ic_filter_kuwahara, "油画"),
                new FilterModel(R.mipmap.ic_filter_snow, "雪花"));
    }

    /**
     * 图标对应的滤镜，原图为 null
     */
    public static IMovieFilter initFilter(int icon) {
        // Compared by resource id. ic_filter_none and any unlisted id fall through to null, which
        // means no filter. A new filter needs an entry in both methods.
        if (icon == R.mipmap.ic_filter_gray) return new GrayMovieFilter();
        if (icon == R.mipmap.ic_filter_cameo) return new CameoMovieFilter();
        if (icon == R.mipmap.ic_filter_kuwahara) return new KuwaharaMovieFilter();
        if (icon == R.mipmap.ic_filter_snow) return new SnowMovieFilter();
        return null;
    }
}
