/*
 * Lists articles in a two-column grid under a native banner and opens one in DetailActivity only
 * after the exit ad. A tap stores the article in selectedArticle and calls showExitAd; when
 * onAdClosed is invoked, handlePendingArticle opens it and then clears it. The two titles and the
 * header image do not use the grid's data but pick the first entry of getData2.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.activity.DetailActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.ArticleAdapter;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.ArticleModel;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class ZixunFragment extends AdBaseFragment {
    private ArticleModel selectedArticle;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    private ArticleAdapter articleAdapter;
    private List<ArticleModel> articleList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
        rv1.setLayoutManager(new GridLayoutManager(activity, 2));
        // 9dp, converted to pixels for the current density, is passed twice along with the span
        // count of 2.
        rv1.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 9), QMUIDisplayHelper.dp2px(context, 9)));
        articleAdapter = new ArticleAdapter(ArticleModel.getData());
        rv1.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleClick(adapter, view, position));
        title1.setOnClickListener(view -> onTitle1Click(view));
        title2.setOnClickListener(view -> onTitle2Click(view));
        img1.setOnClickListener(view -> onImageClick(view));
    }

    /**
     * Posted to flFeed so the detail screen opens after the close callback returns.
     */
    @Override
    protected void onAdClosed() {
        flFeed.post(() -> handlePendingArticle());
    }

    /**
     * 处理待打开的文章（广告关闭后调用）
     */
    private void handlePendingArticle() {
        if (selectedArticle != null) {
            DetailActivity.start3(context, selectedArticle);
        }
        // Cleared even when nothing was pending, so a later ad close without a new tap opens
        // nothing.
        selectedArticle=null;
    }

    /**
     * 文章列表项点击（广告展示后执行）
     */
    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        selectedArticle = articleAdapter.getItem(position);
        showExitAd();
    }

    /**
     * 标题1点击（广告展示后执行）
     */
    private void onTitle1Click(View view) {
        articleList = ArticleModel.getData2();
        // get(0) throws if getData2 returns an empty list; the two titles and the image all choose
        // this same first article.
        selectedArticle = articleList.get(0);
        showExitAd();
    }

    /**
     * 标题2点击（广告展示后执行）
     */
    private void onTitle2Click(View view) {
        articleList = ArticleModel.getData2();
        selectedArticle = articleList.get(0);
        showExitAd();
    }

    /**
     * 图片点击（广告展示后执行）
     */
    private void onImageClick(View view) {
        articleList = ArticleModel.getData2();
        selectedArticle = articleList.get(0);
        showExitAd();
    }
}
