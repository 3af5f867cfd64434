/*
 * Starts each article screen with a serializable "model" extra and reads back the HTML its WebView
 * got through loadDataWithBaseURL. The page helper waits while the latest dialog is showing, so a
 * screen that loads off the main thread has time to finish. The tests cover the first and last
 * entries of each list and a file that doesn't exist. They also check that the more-articles list
 * skips the first ten articles and opens the tapped one.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.yidan.drawing.adapter.ArticleAdapter;
import com.quamedex.yidan.drawing.entity.Article1Model;
import com.quamedex.yidan.drawing.entity.ArticleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.Serializable;
import java.util.List;

import mqmh.xin.sjiawe.R;

/** Detail1Activity (start2), DetailActivity (start3) and MoreArticleActivity, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    /** Starts the screen with the "model" extra and waits for its page; null if the load failed. */
    private static String page(Class<? extends Activity> screen, Serializable model) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("model", model);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // Taken right after setup, so this is the dialog the screen showed while starting; the
        // helper assumes there is one.
        Dialog loading = ShadowDialog.getLatestDialog();
        // At most 200 rounds of 10 ms each, about two seconds, draining the main looper each round
        // so that posted results land.
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Null when loadDataWithBaseURL was never called, which is how a failed load shows up
        // here.
        return web.getLastLoadDataWithBaseURL() == null ? null : web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void detail1ShowsTheComicArticlesOwnPage() throws Exception {
        List<Article1Model> articles = Article1Model.getData();
        for (Article1Model a : new Article1Model[]{articles.get(0), articles.get(articles.size() - 1)}) {
            String html = page(Detail1Activity.class, a);
            // A 20-character prefix of the time is enough to tie the page to this article; a time
            // shorter than 20 characters would make substring throw.
            assertTrue(html.contains(a.title) && html.contains(a.time.substring(0, 20)));
        }
        // Points at a file that the test expects not to exist, so no page is loaded.
        Article1Model missing = new Article1Model("", "无", "", "", "a1/none.txt");
        assertNull(page(Detail1Activity.class, missing));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the "加载失败" tip
    }

    @Test
    public void detailShowsTheArticlesOwnPageNotTheComicOneOfTheSameName() throws Exception {
        List<ArticleModel> articles = ArticleModel.getData();
        // The first entry of getData2 is added so that the second list is covered too; each page
        // must hold this article's own title and text.
        for (ArticleModel a : new ArticleModel[]{articles.get(0), articles.get(articles.size() - 1), ArticleModel.getData2().get(0)}) {
            String html = page(DetailActivity.class, a);
            assertTrue(html.contains(a.title) && html.contains(a.title2.substring(0, 20)));
        }
    }

    @Test
    public void moreArticlesListsTheRestAndOpensThem() {
        MoreArticleActivity more = Robolectric.buildActivity(MoreArticleActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.list1);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        List<ArticleModel> all = ArticleModel.getData();
        // The screen lists everything after the first ten articles, so adapter position p maps to
        // data index 10 + p; e.g. position 0 opens article 10.
        assertEquals(all.size() - 10, adapter.getItemCount());
        for (int position : new int[]{0, adapter.getItemCount() - 1}) {
            // Calls the adapter's listener directly instead of tapping a row, so no layout pass is
            // needed.
            adapter.getOnItemClickListener().onItemClick(adapter, list, position);
            Intent next = shadowOf(more).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(all.get(10 + position).filePath, ((ArticleModel) next.getSerializableExtra("model")).filePath);
        }
    }
}
