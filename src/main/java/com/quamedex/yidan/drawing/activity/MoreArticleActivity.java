package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamedex.yidan.drawing.adapter.ArticleAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.ArticleModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

/**
 * Shows a two-column grid of articles. Tapping an article opens its detail screen.
 */
public class MoreArticleActivity extends AdBaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private ArticleAdapter adapter;

    private ArticleModel selectedArticle;
    private void onBackClicked(View view) {
        finish();
    }

    private void onArticleClicked(com.chad.library.a.a.a baseAdapter, View view, int position) {
        // The tapped item is kept in selectedArticle and passed to DetailActivity.start3.
        selectedArticle = adapter.z(position);
        DetailActivity.start3(activity, selectedArticle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_article;
    }

    @Override
    protected void initViews() {
        getIntent().getIntExtra("type", -1);
        topBar.v("更多");
        topBar.h().setOnClickListener(view -> onBackClicked(view));

        // The column count of 2 here must match the first argument of SpaceItemDecoration.
        list1.setLayoutManager(new GridLayoutManager(activity, 2));
        list1.addItemDecoration(new SpaceItemDecoration(2, h.j.a.p.f_2.a(context, 20), h.j.a.p.f_2.a(context, 11)));
        // Shows items 10 to 29 of ArticleModel.getData(), 20 articles in total. subList throws if
        // the list has fewer than 30 items.
        adapter = new ArticleAdapter(ArticleModel.getData().subList(10,30));
        list1.setAdapter(adapter);
        adapter.W((baseAdapter, view, position) -> onArticleClicked(baseAdapter, view, position));
    }

}
