package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxFFmpeg's RxFFmpegCommandList (not served): an ffmpeg command line, program
 * first, built one word at a time.
 */
public class RxFFmpegCommandList {

    private final List<String> words = new ArrayList<>();

    public RxFFmpegCommandList() {
        words.add("ffmpeg");
    }

    public RxFFmpegCommandList append(String word) {
        words.add(word);
        return this;
    }

    public String[] build() {
        return words.toArray(new String[0]);
    }
}
