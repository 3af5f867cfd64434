/*
 * Lists the entries of one category chosen by the "type" intent extra, and opens ArDetailActivity
 * for a tapped row. The load is posted to the top bar. It maps type to a title and a category
 * name, fetches matching DataModel entries from DataRepository and hands them to the adapter.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.adapter.Article1Adapter;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.util.DataRepository;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class TypesActivity extends AdBaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private Article1Adapter adapter;

    /**
     * Holds the most recently tapped item.
     */
    private DataModel currentModel;

    private List<DataModel> dataList;

    private int type;
    private String typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_types;
    }

    @Override
    protected void initViews() {
        // A missing extra gives -1. No switch case then matches, so typeName stays null and the
        // title stays empty.
        type = getIntent().getIntExtra("type", -1);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.setTitle("");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Article1Adapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        postLoadTypeData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View v, int position) {
        // Taps are resolved through the adapter, so the position indexes the list last passed to
        // setList.
        currentModel = adapter.getItem(position);
        ArDetailActivity.start(context, currentModel);
    }

    /**
     * 刷新UI列表
     */
    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    /**
     * 加载类型数据
     */
    private void loadTypeData() {
        // The title and the category name differ in several cases. For example, type 3 shows the
        // title 治愈 but loads 恋爱, and types 3 and 6 share that title. Values outside 0 to 9 leave
        // typeName unchanged.
        switch (type) {
            case 0:
                topBar.setTitle("漫画排行");
                typeName = "热血";
                break;
            case 1:
                topBar.setTitle("冒险");
                typeName = "冒险";
                break;
            case 2:
                topBar.setTitle("武侠");
                typeName = "武侠";
                break;
            case 3:
                topBar.setTitle("治愈");
                typeName = "恋爱";
                break;
            case 4:
                topBar.setTitle("搞笑");
                typeName = "搞笑";
                break;
            case 5:
                topBar.setTitle("科幻");
                typeName = "科幻";
                break;
            case 6:
                topBar.setTitle("治愈");
                typeName = "纯爱";
                break;
            case 7:
                topBar.setTitle("悬疑");
                typeName = "悬疑";
                break;
            case 8:
                topBar.setTitle("运动");
                typeName = "格斗";
                break;
            case 9:
                topBar.setTitle("电影");
                typeName = "奇幻";
                break;
        }
        dataList = DataRepository.getByCategory(typeName);
        // loadTypeData already runs on the UI thread via topBar.post, so runOnUiThread runs
        // refreshAdapter at once.
        runOnUiThread(this::refreshAdapter);
    }

    /**
     * 延时加载类型数据
     */
    private void postLoadTypeData() {
        // Runs after the views are laid out, since initViews finishes before the queued load
        // executes.
        topBar.post(this::loadTypeData);
    }

}
