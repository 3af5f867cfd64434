/*
 * onFailure carries no reason, so callers can only report a general error.
 */
package com.quamedex.yidan.drawing.util;

/**
 * 配音音频下载结果：成功时给出保存的文件路径
 */
public interface AudioDubListener {
    void onSuccess(String url);

    void onFailure();
}
