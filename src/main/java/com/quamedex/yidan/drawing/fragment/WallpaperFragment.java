/*
 * Shows a search box, four tabs over a two-column audio grid and three action buttons, all behind
 * the same ad gate. A tap stores its intent in pendingAction, selectedAudio or searchKeyword and
 * calls showExitAd, and handlePendingAction carries it out when onAdClosed is invoked. Tabs are
 * the exception and switch the grid at once. Edit and graffiti actions go through the media
 * picker, whose request code equals the action number, so onMediaPicked can route code 0 to
 * PsActivity and code 1 to PsGraffitiActivity.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.yidan.drawing.activity.AudioActivity;
import com.quamedex.yidan.drawing.activity.PsActivity;
import com.quamedex.yidan.drawing.activity.PsGraffitiActivity;
import com.quamedex.yidan.drawing.activity.SearchActivity;
import com.quamedex.yidan.drawing.activity.SelectVideoActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.AudioAdapter;
import com.quamedex.yidan.drawing.adapter.ChoicePageAdapter;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.AudioModel;
import com.quamedex.yidan.drawing.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import cc.shinichi.library.ImagePreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class WallpaperFragment extends AdBaseFragment {

    private int pendingAction = -1; // -1无操作, 0修图, 1涂鸦, 2视频配音, 4音频
    private AudioModel selectedAudio;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.checkList)
    RecyclerView checkList;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.qib_more)
    QMUIAlphaImageButton qibMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;

    private String pendingUrl; // 待处理的图片URL
    private String searchKeyword;
    private String[] tabTitles = {"推荐", "更新", "男生", "女生"};
    private List<AudioModel> audioList = new ArrayList<>();
    private ChoicePageAdapter choicePageAdapter;
    private AudioAdapter audioAdapter;
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
        qibSearch.setOnClickListener(view -> onSearchClick(view));

        checkList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        choicePageAdapter = new ChoicePageAdapter(Arrays.asList(tabTitles));
        checkList.setAdapter(choicePageAdapter);
        choicePageAdapter.setOnItemClickListener((adapter, view, position) -> onTabSelected(adapter, view, position));
        // The grid starts with the full list from getAudio2, not the first tab's slice, until a
        // tab is tapped.
        audioList = AudioModel.getAudio2();
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // 10dp, converted to pixels for the current density, is passed twice along with the span
        // count of 2.
        rv.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10)));
        audioAdapter = new AudioAdapter(null);
        rv.setAdapter(audioAdapter);
        audioAdapter.setList(audioList);

        qibMore.setOnClickListener(view -> onMoreClick(view));
        qib2.setOnClickListener(view -> onSecondButtonClick(view));
        qib3.setOnClickListener(view -> onThirdButtonClick(view));
        audioAdapter.setOnItemClickListener((adapter, view, position) -> onAudioClick(adapter, view, position));
    }

    /**
     * Runs the pending work from the main thread's queue, after the close callback has returned.
     */
    @Override
    protected void onAdClosed() {
        flFeed.post(() -> handlePendingAction());
    }

    /**
     * 处理待执行的操作（广告关闭后调用）
     */
    private void handlePendingAction() {
        // The order of precedence is image URL, then search keyword, then pendingAction, so only
        // one recorded intent runs per ad close; searchKeyword is cleared at the end in every
        // case, pendingAction only when its branch runs.
        if (pendingUrl != null) {
            ImagePreview builder = ImagePreview.getInstance();
            builder.setContext(requireContext());
            builder.setImage(pendingUrl);
            builder.setShowCloseButton(true);
            builder.setEnableClickClose(true);
            builder.start();
            pendingUrl = null;
        } else if (searchKeyword != null) {
            SearchActivity.startWithTitle(context, searchKeyword, 5);
        } else if (pendingAction != -1) {
            switch (pendingAction) {
                // Case 0 has no break: after starting PsActivity it continues into case 1 and also
                // launches the picker with request code 0, which onMediaPicked sends to PsActivity
                // with the chosen image.
                case 0:
                    // 跳转修图页面，随后同样打开图片选择器
                    Intent intent = new Intent(context, PsActivity.class);
                    startActivity(intent);
                case 1:
                    // 涂鸦功能
                    pickerLauncher.launch(new MediaPickerParameter()
                            .image()
                            .requestCode(pendingAction));
                    break;
                case 2:
                    // 视频配音
                    Intent videoIntent = new Intent(activity, SelectVideoActivity.class);
                    // selectedAudio is set together with action 2 in onAudioClick, so it is
                    // non-null whenever this case runs after that tap.
                    videoIntent.putExtra("yinping", selectedAudio.url);
                    videoIntent.putExtra("flag", 13);
                    videoIntent.putExtra("title", "动漫配音");
                    startActivity(videoIntent);
                    break;
                case 4:
                    // 音频功能
                    AudioActivity.start(context, 6);
                    break;
            }
            // Reset here so that a later ad close does not repeat the action; onMediaPicked resets
            // it again after a pick.
            pendingAction = -1;
        }
        searchKeyword = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because a fragment may only register result launchers before it
        // is created.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onMediaPicked);
    }

    /**
     * 搜索按钮点击（广告展示后执行）
     */
    private void onSearchClick(View view) {
        // The keyword is stored before the empty check; an empty entry is set back to null so that
        // handlePendingAction will not search.
        searchKeyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        // TextUtils.isEmpty treats only null or zero length as empty, so a keyword of spaces still
        // shows the ad and starts the search.
        if (TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = null;
            showToast("未输入关键词");
        } else {
            showExitAd();
        }
    }

    /**
     * 音频列表项点击（广告展示后执行）
     */
    private void onAudioClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, which after a tab switch is that tab's
        // slice, not the full list.
        selectedAudio = audioAdapter.getItem(position);
        pendingAction = 2; // 视频配音
        showExitAd();
    }

    /**
     * Tab项选择事件
     */
    private void onTabSelected(BaseQuickAdapter adapter, View view, int position) {
        choicePageAdapter.setSelectedPosition(position);
        // Each tab shows a 15-item slice of getAudio2: tab 0 shows items 0 to 14, tab 1 items 30
        // to 44, tab 2 items 15 to 29 and tab 3 items 45 to 59. subList throws
        // IndexOutOfBoundsException if the list has fewer than 60 entries, and any other position
        // keeps the current list.
        switch (position) {
            case 0:
                audioList = AudioModel.getAudio2().subList(0, 15);
                break;
            case 1:
                audioList = AudioModel.getAudio2().subList(30, 45);
                break;
            case 2:
                audioList = AudioModel.getAudio2().subList(15, 30);
                break;
            case 3:
                audioList = AudioModel.getAudio2().subList(45, 60);
                break;
        }
        // runOnUiThread runs the refresh immediately when called on the main thread, as a click
        // listener is, and otherwise queues it there.
        activity.runOnUiThread(() -> refreshAudioList());
    }

    /**
     * 刷新音频列表
     */
    private void refreshAudioList() {
        audioAdapter.setList(audioList);
    }

    /**
     * 更多按钮点击
     */
    private void onMoreClick(View view) {
        pendingAction = 0; // 修图
        showExitAd();
    }

    /**
     * 第二个按钮（涂鸦）点击
     */
    private void onSecondButtonClick(View view) {
        pendingAction = 1; // 涂鸦功能
        showExitAd();
    }

    /**
     * 第三个按钮（音频）点击
     */
    private void onThirdButtonClick(View view) {
        pendingAction = 4; // 音频
        showExitAd();
    }

    /**
     * 媒体选择结果回调
     */
    private void onMediaPicked(MediaPickerResult result) {
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 0:
                    PsActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 1: // 涂鸦
                    PsGraffitiActivity.Companion.start(activity, result.getFirstPath());
                    break;
            }
        }
        // Cleared whether or not a file was picked, so a cancelled picker leaves no stale action.
        pendingAction = -1;
    }
}
