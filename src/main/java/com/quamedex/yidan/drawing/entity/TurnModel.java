/*
 * Lists the photo-album transition choices, each pairing an icon and a label with the photomovie
 * library's PhotoMovieType that plays it.
 */
package com.quamedex.yidan.drawing.entity;

import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;

import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

/**
 * 电子相册的转场：图标、名称和转场类型
 */
public class TurnModel {

    private final int icon;
    private final String title;
    private final PhotoMovieType type;

    public TurnModel(int icon, String title, PhotoMovieType type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public PhotoMovieType getType() {
        return type;
    }

    public static List<TurnModel> getTurnModel() {
        // Seven fixed entries in an Arrays.asList, so the list cannot grow or shrink. A new
        // transition is added here with its icon, label and type together.
        return Arrays.asList(
                new TurnModel(R.mipmap.ic_turn1, "左右", PhotoMovieType.HORIZONTAL_TRANS),
                new TurnModel(R.mipmap.ic_turn2, "上下", PhotoMovieType.VERTICAL_TRANS),
                new TurnModel(R.mipmap.ic_turn3, "渐变", PhotoMovieType.GRADIENT),
                new TurnModel(R.mipmap.ic_turn4, "缩放", PhotoMovieType.SCALE),
                new TurnModel(R.mipmap.ic_turn5, "平移缩放", PhotoMovieType.SCALE_TRANS),
                new TurnModel(R.mipmap.ic_turn6, "融化", PhotoMovieType.THAW),
                new TurnModel(R.mipmap.ic_turn7, "百叶窗", PhotoMovieType.WINDOW));
    }
}
