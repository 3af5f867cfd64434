/*
 * Dubs a chosen video with a chosen audio clip. initViews() starts two jobs together:
 * extractMutedVideo() copies the video without its audio through EpEditor, and AudioDubber
 * downloads the "yinping" clip to a new mp3 path. The mute callback stores resultPath and loops
 * the muted copy in the VideoView, while a successful download sets audioReady and plays the clip.
 * Export proceeds only when both are set. mergeVideoAudio() then muxes the muted copy with the
 * downloaded audio through RxFFmpeg, saves the result and deletes both intermediate files.
 */
package com.quamedex.yidan.drawing.activity;

import Jni.VideoUitls;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.util.AudioDubListener;
import com.quamedex.yidan.drawing.util.AudioDubber;
import com.quamedex.yidan.drawing.util.FfmpegSubscriber;
import com.quamedex.yidan.drawing.util.FileUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import mqmh.xin.sjiawe.R;

public class DubActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.qib_export)
    QMUIAlphaImageButton qibExport;

    /**
     * videoPath and referenceAudioPath come from the intent, and mutedVideoPath and audioPath name
     * the intermediate files. resultPath is set only when muting succeeds, and it then equals
     * mutedVideoPath.
     */
    private String videoPath, referenceAudioPath, audioPath, mutedVideoPath, resultPath;
    /**
     * Set only by the download's success callback, and checked together with resultPath before
     * export.
     */
    private boolean audioReady;
    private FfmpegSubscriber ffmpegSubscriber;

    @BindView(R.id.qib_listener)
    QMUIAlphaImageButton qibListener;
    /**
     * Replaced by a fresh instance on each playAudio() call and released in onDestroy().
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    private void mergeVideoAudio() {
        showLoading("正在配音,视频时间太长,请稍等...");
        // The output is named from FileUtils.getTimeName() under the app video directory. The mp4
        // extension fixes the container whatever the input's format.
        String newVideoPath = App.getContext().getVideoPath() + "/" + FileUtils.getTimeName() + ".mp4";
        // mux the silent video with the prepared audio track
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        // The two inputs are the muted video first and the downloaded audio second. With no stream
        // or codec options, ffmpeg chooses both by its defaults.
        cmdList.append("-i");
        cmdList.append(mutedVideoPath);
        cmdList.append("-i");
        cmdList.append(audioPath);
        cmdList.append(newVideoPath);
        ffmpegSubscriber = new FfmpegSubscriber(this);
        ffmpegSubscriber.setListener(new FfmpegSubscriber.Listener() {
            @Override
            public void onSuccess(String msg) {
                // On success the new file is registered with the media store. The muted copy and
                // the downloaded audio are removed before the activity closes.
                hideLoading();

                MediaUtils.refreshSystemMedia(context, newVideoPath);

                MediaUtils.deleteVideoFromAlbum(context, mutedVideoPath);
                FileUtils.deleteFile(mutedVideoPath);
                FileUtils.deleteFile(audioPath);
                Toast.makeText(context, "视频已保存~", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.d("myRxFFmpegSubscriber", "onFail" + errorCode);
                // Only the partial output is removed from the album and the disk. The intermediate
                // files stay, and the activity closes.
                hideLoading();

                MediaUtils.deleteFromAlbum(context, newVideoPath);
                FileUtils.deleteFile(newVideoPath);

                Toast.makeText(context, "合成失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();

                finish();

            }

            @Override
            public void onProgress(int progress) {
                Log.d("myRxFFmpegSubscriber", "onProgress" + progress);
            }

            @Override
            public void cancel() {
            }

        });

        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build()).subscribe(ffmpegSubscriber);
    }

    private void extractMutedVideo() {
        // videoPath must contain a dot because the extension is cut from the last one, e.g.
        // /x/clip.mov gives a muted copy ending in .mov.
        mutedVideoPath = App.getContext().getVideoPath() + "/" + "video_" + FileUtils.getTimeName() + videoPath.substring(videoPath.lastIndexOf("."));
        // copy the video without its audio track
        String ffmpegCommand = "-i " + videoPath + " -y -an -codec copy -q:v 1 " + mutedVideoPath;
        // The source duration goes to EpEditor with the command. The callback is built for the
        // same output path so it can store or delete that file.
        EpEditor.execCmd(ffmpegCommand, VideoUitls.getDuration(videoPath), createMuteCallback(mutedVideoPath));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onExportClick(View view) {
        // Both inputs must be on disk: the muted copy (resultPath) and the downloaded audio.
        if (!audioReady || resultPath == null) {
            showToast("配音尚未完成");
            return;
        }
        mergeVideoAudio();
    }

    private void hideListenerButton() {
        qibListener.setVisibility(View.GONE);
    }

    /**
     * The tip shows at once, and the listener button is hidden 8000 ms later by a message posted
     * on topBar. Each extra click queues another hide.
     */
    private void onListenerClick(View view) {
        showToast("播放准备,请稍候...");
        topBar.postDelayed(() -> hideListenerButton(), 8000); //8s后屏蔽
    }

    /**
     * Runs on the worker thread started by playAudio(), so prepare() blocks that thread rather
     * than the UI. Any exception is only printed.
     */
    private void preparePlayer(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the mute step. onFailure() takes the failure path and onProgress() only logs progress. Both
     * outcomes are handled through runOnUiThread, so views and toasts are touched on the main
     * thread.
     */
    private OnEditorListener createMuteCallback(String outputPath) {
        return new OnEditorListener() {
            // Removes the failed output from the album, as both video and image, and from disk,
            // then tells the user.
            private void handleFailure(String outputFile) {
                MediaUtils.deleteVideoFromAlbum(activity, outputFile);
                MediaUtils.deleteImageFromAlbum(activity, outputFile);
                FileUtils.deleteFile(outputFile);
                Toast.makeText(activity, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
            }

            // Stores resultPath, which onExportClick() checks, and starts looping playback of the
            // muted copy.
            private void handleSuccess(String outputFile) {
                hideLoading();
                DubActivity.this.showToast("配音完成");
                resultPath = outputFile;
                MediaUtils.refreshSystemMedia(activity, resultPath);
                playVideo(videoView, resultPath);
            }

            @Override
            public void onFailure() {
                hideLoading();
                System.out.println("onFailure: ");
                runOnUiThread(() -> handleFailure(outputPath));
            }

            @Override
            public void onProgress(float progress) {
                System.out.println("progress: " + progress);
            }

            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> handleSuccess(outputPath));
            }
        };
    }

    private void playAudio(String url) {
        // The previous player is stopped and released before a new one replaces it. Preparation
        // runs on a separate thread, and the prepared listener starts playback and hides the
        // indicator.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        showLoading("");
        mediaPlayer = new MediaPlayer();

        try {
            new Thread(() -> preparePlayer(url)).start();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    hideLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dub;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("开始配音");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        videoPath = getIntent().getStringExtra("path");
        referenceAudioPath = getIntent().getStringExtra("yinping");

        qibExport.setOnClickListener(view -> onExportClick(view));

        // This indicator covers both jobs, which run at the same time. Either the download
        // callback or the mute callback hides it.
        showLoading("正在配音...");
        extractMutedVideo();

        // The download target is a fresh time-named mp3 under the app audio directory.
        // mergeVideoAudio() later uses it as the second input.
        audioPath = App.getContext().getAudioPath() + "/" + FileUtils.getTimeName() + ".mp3";
        AudioDubber.INSTANCE.download(this, referenceAudioPath, audioPath, new AudioDubListener() {
            @Override
            public void onSuccess(String url) {
                audioReady = true;
                playAudio(url);
                hideLoading();
            }

            @Override
            public void onFailure() {
                hideLoading();
            }
        });

        qibListener.setOnClickListener(view -> onListenerClick(view));
    }

    protected void playVideo(VideoView videoView, String videoUrl) {
        videoView.setVideoPath(videoUrl);
        // On completion the view rewinds and restarts, so the muted copy loops until the activity
        // ends.
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(0);
            videoView.start();
        });
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases whichever player playAudio() created last, or the initial one if no clip was
        // played.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
