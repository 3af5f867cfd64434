/*
 * Shows a row of category tabs, a vertical list for the chosen category, a horizontal row that
 * always holds 恋爱 entries, and a search box. Changing tabs sets currentCategory and reloads both
 * lists from DataRepository on a new worker thread, which hands the lists to the adapters on the
 * UI thread. Tapping an item, or searching with a non-empty keyword, stores the choice and calls
 * showExitAd. onAdClosed then posts openSelectedItem, which opens ArDetailActivity for an item or
 * SearchActivity for the keyword, and clears both.
 */
package com.quamedex.yidan.drawing.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.activity.ArDetailActivity;
import com.quamedex.yidan.drawing.activity.SearchActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.Mhua1Adapter;
import com.quamedex.yidan.drawing.adapter.Mhua2Adapter;
import com.quamedex.yidan.drawing.adapter.StringSelectAdapter;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.util.DataRepository;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;


import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class Dz2Fragment extends AdBaseFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.rv2)
    RecyclerView rv2;

    private StringSelectAdapter tabAdapter;
    private Mhua1Adapter hotAdapter;
    private Mhua2Adapter loveAdapter;
    /**
     * These labels are shown on the tabs, but the category actually queried is set in onTabClick,
     * not taken from this text.
     */
    private String[] tabNames = new String[]{"热门", "恋爱", "古风", "动作", "悬疑"};
    /**
     * The category loaded into the vertical list starts as the value that tab 0 also sets.
     */
    private String currentCategory = "热血";
    private List<DataModel> hotData;
    private List<DataModel> loveData;
    private String searchKeyword;
    private DataModel selectedData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dz2;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
        qibSearch.setOnClickListener(this::onSearchClick);
        tabAdapter = new StringSelectAdapter(Arrays.asList(tabNames));
        btnList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        btnList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(this::onTabClick);
        rv.setLayoutManager(new LinearLayoutManager(context));
        hotAdapter = new Mhua1Adapter();
        rv.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);
        rv2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        loveAdapter = new Mhua2Adapter();
        rv2.setAdapter(loveAdapter);
        loveAdapter.setOnItemClickListener(this::onLoveItemClick);
        postLoadData();
    }

    @Override
    protected void onAdClosed() {
        flFeed.post(this::openSelectedItem);
    }

    private void onSearchClick(View view) {
        // The keyword is read before the empty check, and when it is empty only a toast shows and
        // no ad is requested.
        searchKeyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("未输入关键词");
        } else {
            showExitAd();
        }
    }

    private void onTabClick(BaseQuickAdapter adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        // Maps the tab index to the category passed to DataRepository: 0 is 热血, 1 is 恋爱, 2 is 古风,
        // 3 is 格斗 and 4 is 悬疑. Any other index keeps the previous category.
        switch (position) {
            case 0:
                currentCategory = "热血";
                break;
            case 1:
                currentCategory = "恋爱";
                break;
            case 2:
                currentCategory = "古风";
                break;
            case 3:
                currentCategory = "格斗";
                break;
            case 4:
                currentCategory = "悬疑";
                break;
        }
        postLoadData();
    }

    private void postLoadData() {
        // Posting on flFeed starts the load after the UI work already queued.
        flFeed.post(this::loadDataAsync);
    }

    private void loadDataAsync() {
        new Thread(this::loadCategoryData).start();
    }

    /**
     * Runs on a worker thread, one load at a time, so the last to run reads the newest tab and its
     * list is the one shown. subList(0, 20) needs at least 20 entries per category, and each
     * view gets entries 0 to 19. The 恋爱 row is queried the same way whichever tab is chosen.
     */
    private synchronized void loadCategoryData() {
        hotData = DataRepository.getByCategory(currentCategory).subList(0, 20);
        loveData = DataRepository.getByCategory("恋爱").subList(0, 20);
        activity.runOnUiThread(this::updateAdapters);
    }

    /**
     * Runs on the UI thread and shows whatever hotData and loveData hold at that moment.
     */
    private void updateAdapters() {
        hotAdapter.setList(hotData);
        loveAdapter.setList(loveData);
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedData = hotAdapter.getItem(position);
        showExitAd();
    }

    private void onLoveItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedData = loveAdapter.getItem(position);
        showExitAd();
    }

    private void openSelectedItem() {
        // An item choice wins over a search, and if both are set the keyword is dropped by the
        // reset below.
        if (selectedData != null) {
            ArDetailActivity.start(context, selectedData);
        } else if (searchKeyword != null) {
            SearchActivity.startWithTitle(context, searchKeyword, 5);
        }
        searchKeyword = null;
        selectedData = null;
    }
}
