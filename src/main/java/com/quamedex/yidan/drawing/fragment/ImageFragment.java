/*
 * Shows a three-column grid of images loaded on a background thread and a row of tool entries, and
 * holds back each user choice until showExitAd has been called. Each trigger records what to do in
 * pendingAction or imageUrl and then calls showExitAd. The triggers are the five tabs, the search
 * box or button, a popup item, or a grid cell. When onAdClosed runs, it posts performPendingAction
 * to the main thread. There a stored imageUrl opens a full-screen preview; otherwise the action
 * code starts an activity or the media picker. Picked images come back through onMediaPicked,
 * keyed by the picker's request code.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.yidan.drawing.activity.AudioActivity;
import com.quamedex.yidan.drawing.activity.DrawImage1Activity;
import com.quamedex.yidan.drawing.activity.PsActivity;
import com.quamedex.yidan.drawing.activity.PsGraffitiActivity;
import com.quamedex.yidan.drawing.activity.SearchActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.IconListAdapter;
import com.quamedex.yidan.drawing.adapter.Image3Adapter;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.util.DataRepository;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class ImageFragment extends AdBaseFragment {

    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.img1)
    QMUIRadiusImageView2 img1;
    @BindView(R.id.qib1)
    TextView qib1;
    @BindView(R.id.qib2)
    TextView qib2;
    @BindView(R.id.qib3)
    TextView qib3;
    @BindView(R.id.qib4)
    TextView qib4;
    @BindView(R.id.qib5)
    TextView qib5;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.qib_tool)
    QMUIAlphaImageButton qibTool;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Built by initPopup on the first tool-button click and reused after that.
     */
    private QMUIPopup popupMenu;

    private Image3Adapter adapter;

    /**
     * Replaced as a whole by fetchData on a worker thread; the adapter only sees the new list once
     * updateAdapter runs on the UI thread.
     */
    private List<DataModel> dataList = new ArrayList<>();

    /**
     * Action code read by performPendingAction: 0 and 1 come from popup positions, 1 to 5 from the
     * tabs, and 6 from a search. A value of -1 means nothing is pending and is restored after each
     * run.
     */
    private int pendingAction = -1;
    /**
     * Set by a grid click; while non-null it takes priority over pendingAction in
     * performPendingAction, and it is cleared once the preview starts.
     */
    private String imageUrl;

    /**
     * Launched with request code 0 or 1; results arrive in onMediaPicked.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    /**
     * Last non-empty search text, read again when action 6 opens the search screen.
     */
    private String keyword;

    /**
     * Tab clicks only record their code; the screen opens later, in performPendingAction.
     */
    private void onTabOneClick(View view) {
        pendingAction = 1;
        showExitAd();
    }

    private void onTabTwoClick(View view) {
        pendingAction = 2;
        showExitAd();
    }

    private void onTabThreeClick(View view) {
        pendingAction = 3;
        showExitAd();
    }

    private void onTabFourClick(View view) {
        pendingAction = 4;
        showExitAd();
    }

    private void onTabFiveClick(View view) {
        pendingAction = 5;
        showExitAd();
    }

    /**
     * Routes the first picked path by the request code set in performPendingAction. Code 0 (action
     * 5) opens PsActivity and code 1 (action 2) opens PsGraffitiActivity. A cancelled pick starts
     * nothing, and the pending code is cleared either way.
     */
    private void onMediaPicked(MediaPickerResult result) {

        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 0:
                    PsActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 1:
                    PsGraffitiActivity.Companion.start(activity, result.getFirstPath());
                    break;
            }
        }
        pendingAction = -1;
    }

    /**
     * Empty text shows a toast and leaves pendingAction unchanged; the keyboard is hidden in both
     * cases.
     */
    private void onSearchClick(View view) {
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(keyword)) {
            showToast("未输入关键词");
        } else {
            pendingAction = 6;
            showExitAd();
        }
    }

    private void onDataItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The lambda's own parameter is also named adapter, so the field is reached through
        // ImageFragment.this. pendingAction is left as it is because imageUrl is checked first.
        imageUrl = ImageFragment.this.adapter.getItem(position).content;
        showExitAd();
    }

    private void initPopup() {
        // Two icons, so the click listener below yields positions 0 and 1, which are used directly
        // as action codes.
        Integer[] icons={R.mipmap.zd1_6,R.mipmap.zd1_7};
        // 创建适配器
        IconListAdapter iconAdapter = new IconListAdapter(context, Arrays.asList(icons));
        // 点击列表项时关闭弹窗
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pendingAction becomes 0 or 1, and the popup is dismissed right after showExitAd
                // is called.
                pendingAction = position;
                showExitAd();
                if (popupMenu != null){
                    popupMenu.dismiss();
                }
            }
        };

        // 创建 ListPopup
        popupMenu = QMUIPopups.listPopup(context,QMUIDisplayHelper.dpToPx(120),QMUIDisplayHelper.dpToPx(150),iconAdapter,onItemClickListener).bgColor(Color.WHITE).radius(
                QMUIDisplayHelper.dpToPx(8)).shadow(true).offsetYIfTop(QMUIDisplayHelper.dpToPx(15)).offsetYIfBottom(QMUIDisplayHelper.dpToPx(15)).edgeProtection(QMUIDisplayHelper.dpToPx(16));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initViews() {
        qib1.setOnClickListener(this::onTabOneClick);
        qib2.setOnClickListener(this::onTabTwoClick);
        qib3.setOnClickListener(this::onTabThreeClick);
        qib4.setOnClickListener(this::onTabFourClick);
        qib5.setOnClickListener(this::onTabFiveClick);

        // The launcher must exist before performPendingAction calls launch for actions 2 and 5.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onMediaPicked);

        qibSearch.setOnClickListener(this::onSearchClick);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter runs the search, so one press does not search
                // twice. Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = search.getText().toString();
                    QMUIKeyboardHelper.hideKeyboard(search);
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("未输入关键词");
                    } else {
                        pendingAction = 6;
                        showExitAd();
                    }
                }
                return false;
            }
        });

        // Three columns, matching the span count of 3 passed to SpaceItemDecoration along with two
        // 13dp spacings.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 13), QMUIDisplayHelper.dp2px(context, 13)));
        rv.setAdapter(adapter = new Image3Adapter());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onDataItemClick(adapter, view, position);
        });

        loadData();


    }

    private void loadData() {
        new Thread(() -> {
            fetchData();
        }).start();
    }

    private void updateAdapter() {
        adapter.setList(dataList);
    }

    private void fetchData() {
        // subList(10, 80) keeps 70 items, indices 10 through 79, as a view of the returned list.
        // It throws IndexOutOfBoundsException if the category has fewer than 80 items.
        dataList = DataRepository.getByCategory("二次元").subList(10, 80);
        activity.runOnUiThread(() -> {
            updateAdapter();
        });
    }

    @OnClick(R.id.qib_tool)
    public void onClick(View view) {
        if (view.getId() == R.id.qib_tool) {
            // The popup is built on first use, then anchored to the tool button each time it is
            // shown.
            if (popupMenu == null) {
                initPopup();
            }
            popupMenu.show(qibTool);
        }
    }

    @Override
    protected void onAdClosed() {
        // Posting through the view runs performPendingAction on the main thread after the current
        // callback has returned.
        qibSearch.post(() -> performPendingAction());
    }

    private void performPendingAction() {
        // A grid image takes priority: it is previewed with a close button and tap-to-close, and
        // pendingAction is still reset below.
        if (imageUrl != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(imageUrl);
            preview.setShowCloseButton(true);
            preview.setEnableClickClose(true);
            preview.start();

            imageUrl = null;
        } else if (pendingAction != -1) {
            // Actions 2 and 5 open the image picker with request codes 1 and 0, which
            // onMediaPicked routes; action 6 passes the stored keyword to the search screen.
            switch (pendingAction) {
                case 0:
                    DrawImage1Activity.Companion.start(context, "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202103%2F09%2F20210309144717_2055f.thumb.400_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1722690798&t=5998bbd5278648557350d88a268e64af");
                    break;
                case 1:
                    startActivity(new Intent(context, Dz3Fragment.class));
                    break;
                case 2:
                    pickerLauncher.launch(new MediaPickerParameter().image().requestCode(1));
                    break;
                case 3:
                    AudioActivity.start(context, 6);
                    break;
                case 4:
                    SearchActivity.start(context, 3);
                    break;
                case 5:
                    pickerLauncher.launch(new MediaPickerParameter()
                            .image().requestCode(0));
                    break;
                case 6:
                    SearchActivity.startWithTitle(context, keyword, 5);
                    break;
            }

        }
        // Reset on every run, so a later ad close with no new trigger does nothing.
        pendingAction = -1;
    }
}
