/*
 * Builds lists of audio clips whose URLs are the server_url resource plus files/ and a file name.
 * img stays null, because the constructor does not set it.
 */
package com.quamedex.yidan.drawing.entity;

import com.quamedex.yidan.drawing.App;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

/**
 * 配音音频：封面（没有时显示占位图）、标题和音频地址（服务器 server_url 下的 files/）
 */
public class AudioModel {
    public String img;
    public String title;
    public String url;

    public AudioModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * 动漫配音：三段配音轮流排满 60 条（配音页的四个分页各取 15 条）
     */
    public static List<AudioModel> getAudio2() {
        List<AudioModel> lines = list("你好", "dm1.mp3", "出发吧，一起去冒险", "dm2.mp3", "谢谢你", "dm3.mp3");
        List<AudioModel> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            AudioModel line = lines.get(i % lines.size());
            // For example, i = 4 takes the second line with the suffix 4 / 3 + 1 = 2, so the 60
            // entries are 20 numbered rounds of the three lines.
            list.add(new AudioModel(line.title + " " + (i / lines.size() + 1), line.url));
        }
        return list;
    }

    /**
     * 自然
     */
    public static List<AudioModel> getAudio3() {
        return list("雨声", "zr1.mp3", "海浪", "zr2.mp3");
    }

    /**
     * 生活
     */
    public static List<AudioModel> getAudio4() {
        return list("早上好", "sh1.mp3", "晚安", "sh2.mp3");
    }

    private static List<AudioModel> list(String... titleAndFile) {
        String server = App.getContext().getString(R.string.server_url);
        List<AudioModel> list = new ArrayList<>();
        // Arguments must come as title, file pairs, because an odd count makes the last read at i
        // + 1 throw.
        for (int i = 0; i < titleAndFile.length; i += 2) {
            // server_url is joined without a separator, so it needs its own trailing slash.
            list.add(new AudioModel(titleAndFile[i], server + "files/" + titleAndFile[i + 1]));
        }
        return list;
    }
}
