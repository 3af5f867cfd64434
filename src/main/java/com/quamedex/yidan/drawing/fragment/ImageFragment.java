package com.quamedex.yidan.drawing.fragment;

import android.content.Intent;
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
import com.chad.library.a.a.a;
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
import com.qmuiteam.qmui.widget.popup.c_2;
import com.qmuiteam.qmui.widget.popup.d_2;

import h.j.a.p.f_2;
import h.j.a.p.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

/**
 * Tab, search and item taps never navigate directly. Each one records what to do and shows an ad,
 * and performPendingAction runs it once the ad is closed.
 */
public class ImageFragment extends AdBaseFragment {

    @BindView
    RecyclerView funList;
    @BindView
    QMUIRadiusImageView2 img1;
    @BindView
    TextView qib1;
    @BindView
    TextView qib2;
    @BindView
    TextView qib3;
    @BindView
    TextView qib4;
    @BindView
    TextView qib5;
    @BindView
    QMUIAlphaImageButton qibSearch;
    @BindView
    QMUIAlphaImageButton qibTool;
    @BindView
    RecyclerView rv;
    @BindView
    EditText search;
    @BindView
    TextView tv1;

    private c_2 popupMenu;

    private Image3Adapter adapter;

    private List<DataModel> dataList = new ArrayList<>();

    /**
     * Action code read by performPendingAction, where -1 means nothing is pending. It is reset to
     * -1 after every run and after every picker result.
     */
    private int pendingAction = -1;
    /**
     * Content of the tapped grid item. When set, it takes precedence over pendingAction and is
     * cleared once used.
     */
    private String imageUrl;

    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    private String keyword;

    private void onTabOneClick(View view) {
        pendingAction = 1;
        showAd();
    }

    private void onTabTwoClick(View view) {
        pendingAction = 2;
        showAd();
    }

    private void onTabThreeClick(View view) {
        pendingAction = 3;
        showAd();
    }

    private void onTabFiveClick(View view) {
        pendingAction = 5;
        showAd();
    }

    /**
     * Request code 0 opens PsActivity and 1 opens PsGraffitiActivity, each with the first picked
     * path. A result where isPicker() is false opens nothing, but the pending code is cleared
     * either way.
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

    private void onSearchClick(View view) {
        keyword = search.getText().toString();
        h_2.a(search);
        // Empty input only shows a toast. No ad is shown and the pending code stays as it was.
        if (TextUtils.isEmpty(keyword)) {
            showToast("未输入关键词");
        } else {
            pendingAction = 5;
            showAd();
        }
    }

    private void onDataItemClick(a adapter, View view, int position) {
        // Reads through the field because the lambda parameter named adapter shadows it.
        imageUrl = ((DataModel) ImageFragment.this.adapter.z(position)).content;
        showAd();
    }

    private void initPopup() {
        Integer[] icons={R.mipmap.zd1_6,R.mipmap.zd1_7};
        // 创建适配器
        IconListAdapter adapter = new IconListAdapter(context, Arrays.asList(icons));
        // 点击列表项时关闭弹窗
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The list position becomes the action code, so icon order decides the action:
                // zd1_6 runs case 0 and zd1_7 runs case 1.
                pendingAction = i;
                showAd();
                if (popupMenu != null){
                    popupMenu.b();
                }
            }
        };

        // 创建 ListPopup
        popupMenu = (c_2) d_2.a(context,f_2.b(120),f_2.b(150),adapter,onItemClickListener).E(-1).R(
                f_2.b(8)).D(true).N(f_2.b(15)).O(f_2.b(15)).J(f_2.b(16));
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
        qib5.setOnClickListener(this::onTabFiveClick);

        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onMediaPicked);

        qibSearch.setOnClickListener(this::onSearchClick);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press fires once and not again on
                // key-up. Returning false leaves the event to the EditText's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = search.getText().toString();
                    h_2.a(search);
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("未输入关键词");
                    } else {
                        pendingAction = 5;
                        showAd();
                    }
                }
                return false;
            }
        });

        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // The span count 3 here must match the GridLayoutManager's 3 columns.
        rv.addItemDecoration(new SpaceItemDecoration(3, f_2.a(context, 13), f_2.a(context, 13)));
        rv.setAdapter(adapter = new Image3Adapter());
        adapter.W((adapter, view, position) -> {
            onDataItemClick(adapter, view, position);
        });

        loadData();


    }

    private void loadData() {
        // Data is loaded off the UI thread, and the adapter is only touched back on it through
        // runOnUiThread.
        new Thread(() -> {
            fetchData();
        }).start();
    }

    private void updateAdapter() {
        adapter.R(dataList);
    }

    private void fetchData() {
        // Keeps entries 10 to 79, which is 70 items. subList throws IndexOutOfBoundsException if
        // fewer than 80 entries come back.
        dataList = DataRepository.getData("二次元").subList(10, 80);
        activity.runOnUiThread(() -> {
            updateAdapter();
        });
    }

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.qib_tool) {
            // The popup is built on the first tap and reused afterwards.
            if (popupMenu == null) {
                initPopup();
            }
            popupMenu.X(qibTool);
        }
    }

    @Override
    protected void onAdClosed() {
        // Posting defers the action to the UI thread until the ad-close callback has returned.
        qibSearch.post(() -> performPendingAction());
    }

    private void performPendingAction() {
        // A stored image URL wins over any pending code.
        if (imageUrl != null) {
            ImagePreview m = ImagePreview.getInstance();
            m.setContext(requireContext());
            m.setImage(imageUrl);
            m.setShowCloseButton(true);
            m.setEnableClickClose(true);
            m.start();

            imageUrl = null;
        } else if (pendingAction != -1) {
            // Codes with no case here, such as 2 from the second tab, run nothing and are just
            // cleared below.
            switch (pendingAction) {
                case 0:
                    DrawImage1Activity.Companion.start(context, "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202103%2F09%2F20210309144717_2055f.thumb.400_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1722690798&t=5998bbd5278648557350d88a268e64af");
                    break;
                case 1:
                    startActivity(new Intent(context, Dz3Fragment.class));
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
        // Cleared in every branch so that a later ad close does not repeat the action.
        pendingAction = -1;
    }
}
