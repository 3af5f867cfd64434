package com.quamedex.yidan.drawing.entity;

import java.io.Serializable;

/**
 * 一条图片或漫画（util.DataRepository 从 assets/pic/data.json 读出）。
 * movieType 是分类；图片的 content 是图片地址，漫画的 content 是剧情介绍。
 */
public class DataModel implements Serializable {
    public String title;
    public String movieType;
    public String renqi;
    public String author;
    public String miaoshu;
    public String img;
    public String content;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
