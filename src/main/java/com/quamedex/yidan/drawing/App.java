/*
 * Application entry that runs once per process before any activity. It keeps a static reference to
 * itself for code that has no Context, points the HTTP client at the configured server, and
 * initialises the LitePal database. It also hands out per-app folders in the shared pictures,
 * movies and music directories, which is where saved works go.
 */
package com.quamedex.yidan.drawing;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

import rxhttp.RxHttpPlugins;

public class App extends Application {

    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else in this method, so other code can read resources through
        // App.getContext.
        context = this;
        // 接口地址取自设置 server_url，备案查询接口 icp_host 也转到它（res/values/config.xml）
        RxHttpPlugins.setBaseUrl(getString(R.string.server_url));
        RxHttpPlugins.mapHost(getString(R.string.icp_host), getString(R.string.server_url));
        // LitePal needs this context before any LitePalSupport model is saved or queried.
        LitePal.initialize(this);
    }

    /**
     * 图片保存目录
     */
    public String getSavePath() {
        return folder(Environment.DIRECTORY_PICTURES);
    }

    /**
     * 视频保存目录
     */
    public String getVideoPath() {
        return folder(Environment.DIRECTORY_MOVIES);
    }

    /**
     * 音频保存目录
     */
    public String getAudioPath() {
        return folder(Environment.DIRECTORY_MUSIC);
    }

    /**
     * 设备公共目录（图片、影片、音乐）下以应用名命名的文件夹：保存的作品进相册，也能再被选来编辑
     */
    private String folder(String type) {
        // For example, for Pictures and an app_name of X the folder is Pictures/X. mkdirs creates
        // it and any missing parents, and leaves an existing folder alone.
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), getString(R.string.app_name));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
