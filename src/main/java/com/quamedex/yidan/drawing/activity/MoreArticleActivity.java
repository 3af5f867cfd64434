/*
 * Shows a grid of articles, two per row, taken from ArticleModel.getData(), and opens
 * DetailActivity for the article that is tapped.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.adapter.ArticleAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.ArticleModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class MoreArticleActivity extends AdBaseActivity {
    /**
     * Fields are package-visible so MoreArticleActivity_ViewBinding can assign them.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private ArticleAdapter adapter;

    /**
     * Last tapped article, kept after its detail screen opens.
     */
    private ArticleModel selectedArticle;
    private void onBackClicked(View view) {
        finish();
    }

    private void onArticleClicked(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        // The position comes from the adapter, so it indexes the shown sublist and not the full
        // getData list.
        selectedArticle = adapter.getItem(position);
        DetailActivity.start3(activity, selectedArticle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_article;
    }

    @Override
    protected void initViews() {
        getIntent().getIntExtra("type", -1);
        topBar.setTitle("更多");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClicked(view));

        list1.setLayoutManager(new GridLayoutManager(activity, 2));
        list1.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 11)));
        // Shows ArticleModel.getData() from item 10 to its end.
        List<ArticleModel> data = ArticleModel.getData();
        // subList is a view of the list returned by getData; a list of fewer than 10 items makes
        // it throw IndexOutOfBoundsException.
        adapter = new ArticleAdapter(data.subList(10, data.size()));
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onArticleClicked(baseAdapter, view, position));
    }

}
