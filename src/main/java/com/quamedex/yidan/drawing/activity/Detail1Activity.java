/*
 * Displays an article passed as a serialized Article1Model. initViews() sets the title from the
 * model, reads the HTML at its filePath through HtmlUtils, and passes it to loadHtml(). loadHtml()
 * rewrites the HTML with jsoup on a background thread before the web view shows it. The loading
 * indicator is shown before the thread starts and is hidden in either outcome. Both outcomes are
 * posted through topBar so the views are changed on the main thread.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.entity.Article1Model;
import com.quamedex.yidan.drawing.util.HtmlUtils;
import com.quamedex.yidan.drawing.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Detail1Activity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    /**
     * Images lose their inline style and get full width with automatic height. Links lose their
     * href, so taps on them do nothing.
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

                    // remove() detaches every element of class reply-read from the document before
                    // it is serialized.
                    Elements readElements = document.getElementsByClass("reply-read");
                    if (readElements != null) {
                        readElements.remove();
                    }

                    String finalHtmlContent = document.html();
                    // Views may be changed only on the main thread, so the result is posted
                    // through topBar. The null base URL gives relative references in the content
                    // no page base to resolve against.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, finalHtmlContent, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Any exception during parsing or rewriting lands here. The indicator is still
                    // hidden, and a retry tip replaces the content.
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


    public static void start2(Context context, Article1Model model) {
        Intent starter = new Intent(context, Detail1Activity.class);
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
        // The activity must be started with a "model" extra, as start2() does. Without it the cast
        // yields null and the next line throws.
        Article1Model model = (Article1Model) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadHtml(HtmlUtils.getHtml(model.filePath));
    }


}
