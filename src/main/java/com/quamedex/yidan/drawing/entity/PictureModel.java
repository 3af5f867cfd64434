/*
 * LitePal row for one picture in an album. It refers to its album by the folderName text rather
 * than by FolderModel's id, so the pictures of an album are found by matching names.
 */
package com.quamedex.yidan.drawing.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 相册里的一张图片：所属相册名和图片路径
 */
public class PictureModel extends LitePalSupport {

    private long id;
    private String folderName;
    private String picPath;

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
