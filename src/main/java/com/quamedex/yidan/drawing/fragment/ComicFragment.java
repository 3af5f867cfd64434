/*
 * Shows the articles from Article1Model.getData as a list, with the first article also featured
 * above it as an image and a title. Binding is deferred: a post on flFeed starts a thread whose
 * only work is to hand bindArticle back to the UI thread. A tap on a row or on the featured image
 * stores that article in selectedArticle and calls showExitAd. onAdClosed then posts
 * openSelectedDetail, which opens Detail1Activity and clears the choice.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.activity.Detail1Activity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.Main3Adapter;
import com.quamedex.yidan.drawing.entity.Article1Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class ComicFragment extends AdBaseFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.img1)
    QMUIRadiusImageView2 img1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title1)
    TextView title1;

    private Main3Adapter comicAdapter;
    private List<Article1Model> articles;
    private Article1Model selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comic;
    }

    @Override
    protected void initViews() {
        // bindArticle reads this same list and uses its first element for the featured slot, so
        // the list must not be empty.
        articles = Article1Model.getData();
        showNativeBanner(flFeed);

        rv.setLayoutManager(new LinearLayoutManager(context));
        comicAdapter = new Main3Adapter();
        rv.setAdapter(comicAdapter);
        comicAdapter.setOnItemClickListener(this::onArticleClick);
        img1.setOnClickListener(this::onImageClick);
        scheduleBackgroundLoad();
    }

    @Override
    protected void onAdClosed() {
        flFeed.post(this::openSelectedDetail);
    }

    private void scheduleBackgroundLoad() {
        flFeed.post(this::loadInBackground);
    }

    private void loadInBackground() {
        new Thread(this::bindOnUiThread).start();
    }

    /**
     * Views may only be changed on the UI thread, so the work goes back through runOnUiThread.
     */
    private void bindOnUiThread() {
        activity.runOnUiThread(this::bindArticle);
    }

    private void bindArticle() {
        Glide.with(activity).load(articles.get(0).img).placeholder(R.mipmap.comic_ic_default).into(img1);
        title1.setText(articles.get(0).title);
        // addData appends the whole list, so the featured first article also appears as the first
        // row.
        comicAdapter.addData(articles);
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        selectedArticle = comicAdapter.getItem(position);

        showExitAd();
    }

    private void onImageClick(View view) {
        // The list is read again and its first entry taken, which is the same article bindArticle
        // put into img1.
        articles = Article1Model.getData();
        selectedArticle = articles.get(0);

        showExitAd();
    }

    private void openSelectedDetail() {
        if (selectedArticle != null) {
            Detail1Activity.start2(context, selectedArticle);
        }
        // The field is cleared even when it is null, so a second ad close does not reopen the same
        // article.
        selectedArticle = null;
    }
}
