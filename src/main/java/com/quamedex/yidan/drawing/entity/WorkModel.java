/*
 * LitePal row for a saved work, holding an optional title and the file path. PsSaveActivity looks
 * rows up by the path column to avoid duplicates.
 */
package com.quamedex.yidan.drawing.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 作品：保存的图片或视频
 */
public class WorkModel extends LitePalSupport {

    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
