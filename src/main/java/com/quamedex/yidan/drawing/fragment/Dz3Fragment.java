/*
 * Shows one category of data models as three featured cards with titles above a vertical list,
 * plus a native banner in the feed container. Loading starts as a post on the feed container. That
 * post starts a new thread that reads the repository, and the thread hands the result back to the
 * UI thread for binding. Each tap only records the chosen model in selectedItem and calls
 * showExitAd. onAdClosed later runs openSelected, which opens the recorded model, so selectedItem
 * is the state shared between the two steps.
 */
package com.quamedex.yidan.drawing.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quamedex.yidan.drawing.activity.ArDetailActivity;
import com.quamedex.yidan.drawing.activity.SearchActivity;
import com.quamedex.yidan.drawing.adapter.Mhua1Adapter;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.util.DataRepository;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import mqmh.xin.sjiawe.R;

public class Dz3Fragment extends AdBaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.img1)
    QMUIRadiusImageView2 img1;
    @BindView(R.id.img2)
    QMUIRadiusImageView2 img2;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    private Mhua1Adapter adapter;


    // 缓存广告任务执行后真正要打开的目标
    private DataModel selectedItem;
    /**
     * Used by openSelected only when no item is selected, and passed to SearchActivity with the
     * fixed value 12.
     */
    private String searchKeyword;
    /**
     * Null until the background load finishes, which is why each card handler checks it first.
     * Holds category entries 10 to 99.
     */
    private List<DataModel> items;


    /**
     * An item takes precedence over a keyword. Both fields are cleared afterwards, so a later ad
     * close with nothing recorded opens nothing.
     */
    private void openSelected() {
        if (selectedItem != null) {
            ArDetailActivity.start(context, selectedItem);
        } else if (searchKeyword != null) {
            SearchActivity.startWithTitle(context, searchKeyword, 12);
        }
        searchKeyword = null;
        selectedItem = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dz3;
    }

    @Override
    protected void initViews() {


        showNativeBanner(flFeed);

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Mhua1Adapter();
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((baseAdapter, view, position) -> {


            // The adapter's list is the same items list, so position 0 here is entry 10 of the
            // category.
            selectedItem = adapter.getItem(position);
            showExitAd();

        });


        back.setOnClickListener(view -> {

            finish();

        });

        img.setOnClickListener(view -> {


            if (items == null) return; // not loaded yet
            // Card img shows items index 1, which is category entry 11, the same model that
            // bindFeedItems put on this card.
            selectedItem = items.get(1);
            showExitAd();

        });

        postLoadFeed();

        img1.setOnClickListener(view -> {


            if (items == null) return; // not loaded yet
            selectedItem = items.get(2);
            showExitAd();

        });

        postLoadFeed();

        img2.setOnClickListener(view -> {


            if (items == null) return; // not loaded yet
            selectedItem = items.get(3);
            showExitAd();

        });

        postLoadFeed();

    }



    /**
     * Runs on the UI thread and reads indexes 1 to 3, so it needs at least four items. Index 0
     * appears only in the list, never on a card.
     */
    private void bindFeedItems() {
        Glide.with(context)
                .load(items.get(1).img)
                .placeholder(R.mipmap.ic_empty)
                .into(img);
        title.setText(items.get(1).title);
        Glide.with(context)
                .load(items.get(2).img)
                .placeholder(R.mipmap.ic_empty)
                .into(img1);
        title1.setText(items.get(2).title);
        Glide.with(context)
                .load(items.get(3).img)
                .placeholder(R.mipmap.ic_empty)
                .into(img2);
        title2.setText(items.get(3).title);
        adapter.setList(items);
    }

    private void loadFeed() {

        // subList(10, 100) covers the 90 entries at positions 10 through 99. It throws
        // IndexOutOfBoundsException if the category has fewer than 100 entries.
        items = DataRepository.getByCategory("热血").subList(10, 100);


        // Views may only be touched on the UI thread, so binding goes back through runOnUiThread.
        activity.runOnUiThread(() -> bindFeedItems());


    }




    private void loadFeedInBackground() {
        new Thread(() -> loadFeed()).start();
    }

    private void postLoadFeed() {
        // The post runs on the UI thread after messages already queued for the view, and only then
        // starts the background thread.
        flFeed.post(() -> loadFeedInBackground());
    }


    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posted rather than called directly, so navigation happens after the ad-close callback
        // has returned.
        flFeed.post(() -> openSelected());
    }


}
