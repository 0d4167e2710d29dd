/*
 * Builds a two-tab pager inside a row: one LiveListFragment for "all" and one for "ended".
 * setupViews must run before getCurrentRecyclerView returns anything. On its first call it creates
 * both fragments, and on later calls it clears their lists and reuses them. It then attaches a new
 * FragmentPagerAdapter that uses the parent fragment's child FragmentManager, links the tab layout
 * to it, and restores the last selected page. A page listener records the current position, which
 * getCurrentRecyclerView uses to pick the right fragment.
 */
package com.melnono.health.live.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.live.fragment.LiveListFragment;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;
import com.melnono.health.widget.view.tablayout.NewTabLayout;

import java.util.ArrayList;

public class LiveMenuViewHolder extends BaseViewHolder {

    @BindView(R.id.tab_menu)
    NewTabLayout mTabLayout;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;

    private Context context;
    private Fragment parentFragment;

    private LiveListFragment allFragment;
    private LiveListFragment endedFragment;

    /**
     * Updated only by the page-change listener. It keeps its value across calls to setupViews, so
     * rebuilding the pager returns to the same tab.
     */
    private int currentPosition = 0;
    /**
     * Holds the "all" fragment at index 0 and the "ended" fragment at index 1, matching the titles
     * array. Each fragment is added only when it is first created, so the list never grows past
     * two.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private FragmentPagerAdapter pagerAdapter;

    public LiveMenuViewHolder(View view, Context context, Fragment fragment) {
        super(view);

        this.context = context;
        this.parentFragment = fragment;

    }

    /**
     * Creates the fragments with newInstance(1) and newInstance(2) on the first call. A repeat
     * call keeps the same instances and calls clearList() on each one instead.
     */
    public void setupViews() {

        final String[] titles = {"全部", "已结束"};

        //全部;已结束
        if (allFragment == null) {
            allFragment = LiveListFragment.newInstance(1);
            fragments.add(allFragment);
        } else {
            allFragment.clearList();
        }
        if (endedFragment == null) {
            endedFragment = LiveListFragment.newInstance(2);
            fragments.add(endedFragment);
        } else {
            endedFragment.clearList();
        }
        // The adapter works from the parent fragment's child FragmentManager, so the pages belong
        // to the host fragment, not to the activity.
        pagerAdapter = new FragmentPagerAdapter(parentFragment.getChildFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // The position comes from the adapter, whose count is fragments.size(), which is 2
                // and matches the two titles.
                return titles[position];
            }
        };
        // The adapter has to be attached before setupWithViewPager so the tab layout can read the
        // page titles.
        vp_menu.setAdapter(pagerAdapter);

        mTabLayout.setupWithViewPager(vp_menu);
        // Reapplies the remembered tab after the adapter is replaced; on the first call this is 0.
        vp_menu.setCurrentItem(currentPosition);

        pagerAdapter.notifyDataSetChanged();

        // Each call to setupViews adds another listener to vp_menu; every listener only writes the
        // same position.
        vp_menu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 返回当前的RecyclerView
     */
    public ChildRecyclerView getCurrentRecyclerView() {
        // Before setupViews runs, the list is empty and the method returns null; any position
        // other than 0 or 1 also gives null.
        if (fragments.size() > 0) {
            switch (currentPosition) {
                case 0:
                    return allFragment.getRecyclerView();
                case 1:
                    return endedFragment.getRecyclerView();
            }
        }
        return null;
    }

}
