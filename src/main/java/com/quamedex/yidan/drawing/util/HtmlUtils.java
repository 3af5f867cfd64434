/*
 * Reads a whole asset file into a UTF-8 string, copying it through a 4 KB buffer.
 */
package com.quamedex.yidan.drawing.util;

import com.quamedex.yidan.drawing.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的文章页（Article1Model.filePath）
 */
public class HtmlUtils {

    /**
     * 读不到时返回 null，调用方解析时走“加载失败”
     */
    public static String getHtml(String path) {
        // AssetManager.open throws IOException for a missing asset, which ends in the null return;
        // try-with-resources closes the stream on both paths.
        try (InputStream in = App.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once after all bytes are gathered, so a multi-byte character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
