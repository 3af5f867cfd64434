/*
 * Shows a row of six editing tools, a quick-edit button and a three-column grid of saved works
 * read from the LitePal database, newest first. Each tap only records what to do, in selectedIndex
 * or pendingPath, and calls showExitAd; when onAdClosed is invoked, handlePendingLaunch replays
 * the recorded choice and clears both fields. Tool choices other than the jigsaw template go
 * through the media picker with the choice as request code, and onMediaPicked maps that code back
 * to the matching editor activity. The picker launcher is registered in onAttach, so it exists
 * before any click can reach it.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.yidan.drawing.activity.FramePhotoActivity;
import com.quamedex.yidan.drawing.activity.JigsawModelActivity;
import com.quamedex.yidan.drawing.activity.PsActivity;
import com.quamedex.yidan.drawing.activity.PsCropActivity;
import com.quamedex.yidan.drawing.activity.PsFilterActivity;
import com.quamedex.yidan.drawing.activity.PsMosaicActivity;
import com.quamedex.yidan.drawing.activity.PsStickerActivity;
import com.quamedex.yidan.drawing.activity.PsTxtActivity;
import com.quamedex.yidan.drawing.activity.PsVignetteActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.IconAdapter;
import com.quamedex.yidan.drawing.adapter.Ta1Adapter;
import com.quamedex.yidan.drawing.entity.WorkModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import cc.shinichi.library.ImagePreview;

import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

public class Ta1Fragment extends AdBaseFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;

    // 广告关闭后要执行的操作：-1表示无操作，0=拼图模板，其他表示选择图片请求码
    private int selectedIndex = -1;

    private IconAdapter iconAdapter;
    private Ta1Adapter workAdapter;
    private String pendingPath; // 待处理的图片路径
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    // 功能图标列表
    private Integer[] icons = new Integer[]{
            R.mipmap.dz4_2,
            R.mipmap.dz4_3,
            R.mipmap.dz4_4,
            R.mipmap.dz4_5,
            R.mipmap.dz4_6,
            R.mipmap.dz4_7
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ta1;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
        // Six columns match the six icons, so the tools sit in one row and an icon's adapter
        // position equals its index in icons.
        funList.setLayoutManager(new GridLayoutManager(context, 6));
        iconAdapter = new IconAdapter(Arrays.asList(icons));
        funList.setAdapter(iconAdapter);
        // The clicked position becomes the pending action: 0 opens the jigsaw template, while 1 to
        // 5 become picker request codes 1 to 5, which onMediaPicked sends to the mosaic, frame,
        // filter, crop and sticker editors.
        iconAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // 作品列表，点击预览
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        workAdapter = new Ta1Adapter();
        rv.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener((adapter, view, position) -> onWorkClick(position));
        // 加载作品列表
        loadWorkList();
        qib1.setOnClickListener(v->{
            onQuickClick(v);
        });
    }

    /**
     * Ordering by id descending puts the most recently stored work first; the query runs on the
     * calling thread, which is the main thread when called from initViews and onResume.
     */
    private void loadWorkList() {
        //获取作品列表
        List<WorkModel> all = LitePal.order("id desc").find(WorkModel.class);
        Log.d("89757", "loadData: " + all);
        //设置到适配器
        workAdapter.setList(all);
    }

    /**
     * Posting to flFeed queues handlePendingLaunch on the main thread, so it runs after the close
     * callback has returned rather than inside it.
     */
    @Override
    protected void onAdClosed() {
        // 广告关闭后执行待处理操作
        flFeed.post(() -> handlePendingLaunch());
    }

    /**
     * 处理待执行的操作（广告关闭后调用）
     */
    private void handlePendingLaunch() {
        // selectedIndex takes precedence over pendingPath: if both were set, only the tool action
        // runs, yet both are cleared below.
        if (selectedIndex != -1) {
            if (selectedIndex == 0) {
                // 跳转到拼图模板
                Intent intent = new Intent(context, JigsawModelActivity.class);
                startActivity(intent);
            } else {
                // 启动图片选择器
                pickerLauncher.launch(new MediaPickerParameter()
                        .image()
                        .requestCode(selectedIndex));
            }
        } else if (pendingPath != null) {
            // Previews the stored work's path full screen, closable by its button or by tapping
            // the image.
            ImagePreview builder = ImagePreview.getInstance();
            builder.setContext(activity);
            builder.setImage(pendingPath);
            builder.setShowCloseButton(true);
            builder.setEnableClickClose(true);
            builder.start();
        }
        // Clearing both fields after every run means a later ad close without a new tap does
        // nothing.
        pendingPath = null;
        selectedIndex = -1;
    }

    @Override
    public void onAttach(Context context) {
        // registerForActivityResult must be called before the fragment is created, which onAttach
        // satisfies; a launcher registered later would throw.
        super.onAttach(context);
        // 注册选择图片的回调
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onMediaPicked);
    }

    /**
     * 图标项点击事件（广告展示后执行）
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        showExitAd();
    }

    /**
     * 作品点击：广告关闭后预览
     */
    private void onWorkClick(int position) {
        // Only the path is kept; the preview itself waits until the ad closes.
        pendingPath = workAdapter.getItem(position).getPath();
        showExitAd();
    }

    /**
     * 快速入口点击（广告展示后执行）
     */
    private void onQuickClick(View view) {
        selectedIndex = 6; // 请求码6对应PsActivity
        showExitAd();
    }

    /**
     * 媒体选择结果回调
     */
    private void onMediaPicked(MediaPickerResult result) {
        // A cancelled pick fails isPicker and opens nothing; request codes without a case are
        // ignored as well.
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 1: // 马赛克
                    PsMosaicActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 2: // 边框
                    FramePhotoActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 3: // 滤镜
                    PsFilterActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 4: // 裁剪
                    PsCropActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 5: // 贴纸
                    PsStickerActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 6:
                    PsActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 7: // 暗角
                    PsVignetteActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 8: // 文字
                    PsTxtActivity.Companion.start(activity, result.getFirstPath());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up works added to the database while another screen was
        // in front.
        super.onResume();
        // 页面恢复时刷新作品列表
        loadWorkList();
    }
}
