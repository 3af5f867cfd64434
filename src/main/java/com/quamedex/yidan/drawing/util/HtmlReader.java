package com.quamedex.yidan.drawing.util;

/**
 * 读取 assets/article 中的文章页（ArticleModel.filePath）；与 Article1Model 同名的文件放在各自的目录
 */
public class HtmlReader {

    public static String read(String path) {
        return HtmlUtils.getHtml("article/" + path);
    }
}
