/*
 * Displays an article passed as a serialized ArticleModel and reads its HTML through HtmlReader.
 * loadHtml() shows a loading indicator, rewrites the document with jsoup off the main thread, then
 * posts either the page or a failure tip through topBar. After starting that load, initViews()
 * asks the base class to show ads in two banner containers. The first container is bound by
 * annotation and the second is found by id.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.entity.ArticleModel;
import com.quamedex.yidan.drawing.util.HtmlReader;
import com.quamedex.yidan.drawing.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    /**
     * Only the first banner container is bound here. initViews() looks up bannerView2 directly.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Before the web view loads the document, images are sized to the screen width, links lose
     * their href, and reply-read elements are dropped.
     */
    private void loadHtml(String htmlContent) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // fit images to the screen, disable links and drop the reply block
                    Document document = Jsoup.parse(htmlContent);
                    Elements imgs = document.getElementsByTag("img");
                    for (Element element : imgs) {
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    Elements links = document.getElementsByTag("a");
                    for (Element link : links) {
                        link.removeAttr("href");
                    }

                    Elements readElements = document.getElementsByClass("reply-read");
                    if (readElements != null) {
                        readElements.remove();
                    }

                    String finalHtmlContent = document.html();
                    // The rewritten page is posted through topBar because the web view and the
                    // loading indicator must be touched on the main thread.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, finalHtmlContent, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Parsing or rewriting errors end here. The indicator is hidden and a retry
                    // tip is shown instead of a page.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showTip(topBar, "加载失败，请重试！");
                        }
                    });
                }

            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }


    public static void start3(Context context, ArticleModel model) {
        Intent starter = new Intent(context, DetailActivity.class);
        starter.putExtra("model", model);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {

        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        // Requires the "model" extra that start3() puts. Without it the cast gives null and
        // setTitle's argument throws.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadHtml(HtmlReader.read(model.filePath));
        // Runs right after loadHtml() has started its thread, so ad setup does not wait for the
        // page to be parsed.
        showAdOnLaunch(bannerView, findViewById(R.id.bannerView2));
    }


}
