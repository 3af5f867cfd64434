/*
 * LitePal table row for an album: a name and a creation time kept as text. id has no setter and is
 * read back from stored rows. Pictures point at an album by its name; see PictureModel.
 */
package com.quamedex.yidan.drawing.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 相册：名称和创建时间
 */
public class FolderModel extends LitePalSupport {

    private long id;
    private String folderName;
    private String time;

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
