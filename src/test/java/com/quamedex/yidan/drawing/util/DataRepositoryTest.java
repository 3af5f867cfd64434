/*
 * Checks that each of seven categories holds at least as many entries as its screens read, that
 * entries carry their category in movieType, and that the first entry's image ships among the
 * assets. A null category gives an empty list.
 */
package com.quamedex.yidan.drawing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.entity.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    @Test
    public void categoriesHoldTheRangesTheScreensTakeAndTheirPicturesShip() throws Exception {
        String[] categories = {"二次元", "热血", "恋爱", "古风", "格斗", "悬疑", "卡通"};
        int[] least = {80, 100, 20, 20, 20, 20, 1};
        for (int i = 0; i < categories.length; i++) {
            DataModel first = DataRepository.getByCategory(categories[i]).get(0);
            assertTrue(categories[i], DataRepository.getByCategory(categories[i]).size() >= least[i]);
            assertEquals(categories[i], first.movieType);
            // Strips the asset URL prefix to get the asset path; opening the asset throws if the
            // file is missing, which fails the test.
            App.getContext().getAssets().open(first.getImg().replace("file:///android_asset/", "")).close();
        }
        assertTrue(DataRepository.getByCategory(null).isEmpty());
    }
}
