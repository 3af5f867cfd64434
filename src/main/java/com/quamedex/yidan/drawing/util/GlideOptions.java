/*
 * Holds one shared Glide RequestOptions that skips both the memory cache and the disk cache, so a
 * file rewritten at the same path is shown with its new content.
 */
package com.quamedex.yidan.drawing.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideOptions {

    /** 编辑记录里的图片每次从文件重新读取 */
    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
}
