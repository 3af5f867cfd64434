/*
 * Hosts two pages, ImageFragment and Image1Fragment, behind a horizontal row of two titled tabs,
 * with a native banner in flFeed. Swiping is turned off, so only a tab click changes the page.
 * onTabSelected marks the tab in ChoicePageAdapter and jumps the pager to the same index without
 * animation. Tab titles and the fragment list line up by index.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.ChoicePageAdapter;
import com.quamedex.yidan.drawing.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class Page2Fragment extends AdBaseFragment {

    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.pager)
    QMUIViewPager pager;

    /**
     * Order must match tabTitles, since a tab's position is used directly as the pager index.
     */
    private ArrayList<BaseFragment> fragments;

    private String[] tabTitles = {"壁纸", "头像"};
    private ChoicePageAdapter tabAdapter;

    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new ImageFragment());
        fragments.add(new Image1Fragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), fragments));
        pager.setSwipeable(false);
    }

    private void onTabSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        pager.setCurrentItem(position, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);

        tabAdapter = new ChoicePageAdapter(Arrays.asList(tabTitles));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        btnList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTabSelected(adapter, view, position);
        });

        initPages();
    }

    /**
     * Serves the fragments built in initPages by position; getItem returns the same stored
     * instance each time instead of creating one.
     */
    private class FragmentsPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentsPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
