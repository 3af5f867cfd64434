/*
 * Shows a DislikeDialog over two filter words, the first carrying one option, and checks how its
 * list draws a row. Row 0 shows the option's name instead of the parent's, the list still has two
 * rows, and drawing a row fires no data-set change.
 */
package com.quamedex.yidan.drawing.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class DislikeDialogTest {

    @Test
    public void rowsShowTheWordsWithoutChangingTheList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FilterWord parent = new FilterWord("1", "不感兴趣");
        parent.getOptions().add(new FilterWord("2", "内容重复"));
        // The dialog takes a supplier of the words, not a list; here it returns the parent with
        // its option and a plain word.
        DislikeDialog dialog = new DislikeDialog(activity, () -> Arrays.asList(parent, new FilterWord("3", "看过了")));
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        AtomicInteger changes = new AtomicInteger();
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });

        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // Runs a second of main-looper time so anything the row posts while binding gets to run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("内容重复", row.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(0, changes.get()); // a row being drawn is no change of the data
    }
}
