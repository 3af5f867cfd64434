/*
 * Home screen with four tab pages in a fixed order: home tools, pictures, comics and mine.
 * initViews builds matching fragment and title lists, hands them to FragmentAdapter on the pager,
 * and ties the tab strip to the pager. The base class shows interstitial and banner ads in the
 * banner frame. A RefreshMainEvent posted elsewhere brings the user back to the first tab.
 */
package com.quamedex.yidan.drawing;

import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.quamedex.yidan.drawing.adapter.FragmentAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.base.BaseFragment;
import com.quamedex.yidan.drawing.entity.RefreshMainEvent;
import com.quamedex.yidan.drawing.fragment.ComicFragment;
import com.quamedex.yidan.drawing.fragment.MineFragment;
import com.quamedex.yidan.drawing.fragment.Page2Fragment;
import com.quamedex.yidan.drawing.fragment.Ta1Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import butterknife.BindView;
import mqmh.xin.sjiawe.R;

/**
 * 主页面：首页工具、图片、漫画、我的
 */
public class MainActivity extends AdBaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // fragments and titles are filled in step, so index i of each list describes the same tab.
        // A new tab needs an entry in both lists.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(new Ta1Fragment());
        titles.add(getString(R.string.tab_home));
        fragments.add(new Page2Fragment());
        titles.add(getString(R.string.tab_picture));
        fragments.add(new ComicFragment());
        titles.add(getString(R.string.tab_comic));
        fragments.add(new MineFragment());
        titles.add(getString(R.string.tab_mine));
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With four pages, a limit of 3 keeps every other page alive beside the current one, so
        // switching tabs never recreates a fragment.
        pager.setOffscreenPageLimit(3);
        // Swiping is off, so the page changes only when a tab is tapped or setCurrentItem is
        // called.
        pager.setSwipeable(false);
        tabs.setupWithViewPager(pager);
        showInterstitialAndBanner(flBanner);
    }

    /**
     * 拍照等保存了新作品后回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMain(RefreshMainEvent event) {
        // false skips the scroll animation. Index 0 is the home tab.
        pager.setCurrentItem(0, false);
    }
}
