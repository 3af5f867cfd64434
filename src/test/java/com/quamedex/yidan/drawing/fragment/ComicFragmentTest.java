/*
 * Opens MainActivity, finds its ComicFragment and waits for its list to load, then checks that the
 * header and the list both follow Article1Model.getData(). The header shows article 0's title and
 * image, and the list holds every article, the header's one included. Tapping the header image or
 * a list row starts Detail1Activity, and the opened helper reads the Article1Model it carries
 * under the model extra.
 */
package com.quamedex.yidan.drawing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.activity.Detail1Activity;
import com.quamedex.yidan.drawing.adapter.Main3Adapter;
import com.quamedex.yidan.drawing.entity.Article1Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComicFragmentTest {

    @Test
    public void headerAndListOpenTheirArticles() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComicFragment comic = (ComicFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ComicFragment).findFirst().get();
        Main3Adapter adapter = (Main3Adapter) comic.rv.getAdapter();
        // Polls at most 200 times with a 10 ms sleep, about two seconds, since the list fills
        // after the first frame; the count check below fails the test if it never does.
        for (int i = 0; i < 200 && adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<Article1Model> articles = Article1Model.getData();
        assertEquals(articles.size(), adapter.getItemCount());
        assertEquals(articles.get(0).title, comic.title1.getText().toString());
        assertNotNull(comic.img1.getDrawable());

        comic.img1.performClick();
        assertEquals(articles.get(0).filePath, opened(main).filePath);
        int last = articles.size() - 1;
        adapter.getOnItemClickListener().onItemClick(adapter, comic.rv, last);
        assertEquals(articles.get(last).filePath, opened(main).filePath);
    }

    /**
     * Idles first so a click's posted work has started its activity, then consumes that intent.
     */
    private static Article1Model opened(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Detail1Activity.class.getName(), next.getComponent().getClassName());
        return (Article1Model) next.getSerializableExtra("model");
    }
}
