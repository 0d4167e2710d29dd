/*
 * Builds a two-tab ViewPager of MeetingListFragment pages on the parent fragment's child fragment
 * manager, and reports which page's list can scroll. setupViewPager may run more than once: the
 * fragments are created on the first call and only cleared on later ones, while a new adapter is
 * built over the same list each time. currentPage is written by the page listener and read both
 * when a setup restores the tab and by getCurrentRecyclerView.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.meeting.fragment.MeetingListFragment;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;
import com.melnono.health.widget.view.tablayout.NewTabLayout;

import java.util.ArrayList;

public class MeetingMenuViewHolder extends BaseViewHolder  {
    @BindView(R.id.tab_menu)
    NewTabLayout mTabLayout;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;

    private Context context;
    private Fragment parentFragment;
    /**
     * Index of the selected tab; it outlives an adapter rebuild, so a repeat setupViewPager call
     * reopens the tab the user was on.
     */
    private int currentPage=0;
    private MeetingListFragment recommendFragment;
    private MeetingListFragment finishedFragment;
    /**
     * Shared with the adapter; a fragment is added only when first created, so the list holds two
     * entries in tab order.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private FragmentViewPagerAdapter pagerAdapter;

    public MeetingMenuViewHolder(View view, Context context, Fragment parentFragment) {
        super(view);
        this.context=context;
        this.parentFragment=parentFragment;
    }


    public void setupViewPager(){
        String[] tabTitles = {"推荐","已结束"};
        if(recommendFragment==null){
            // The first tab's list is created with 1 and the second with 2, matching the order of
            // tabTitles.
            recommendFragment=MeetingListFragment.newInstance(1);
            fragments.add(recommendFragment);
        }else{
            // On a repeat call the existing page is kept and its meetings cleared instead of
            // adding a duplicate page.
            recommendFragment.clearMeetings();
        }
        if(finishedFragment==null){
            finishedFragment=MeetingListFragment.newInstance(2);
            fragments.add(finishedFragment);
        }else{
            finishedFragment.clearMeetings();
        }

        if(pagerAdapter==null){
            pagerAdapter=new FragmentViewPagerAdapter(parentFragment.getChildFragmentManager(),fragments);
        }else{
            // The old adapter's fragments are cleared before a new adapter is built over the same
            // fragments list.
            pagerAdapter.clearFragments();
            pagerAdapter=null;
            pagerAdapter=new FragmentViewPagerAdapter(parentFragment.getChildFragmentManager(),fragments);
        }

        pagerAdapter.setTitles(tabTitles);
        // The adapter goes onto the pager before setupWithViewPager so the tabs can take its
        // titles; the saved page is selected after that.
        vp_menu.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(vp_menu);
        vp_menu.setCurrentItem(currentPage);
        pagerAdapter.notifyDataSetChanged();

        vp_menu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage=position;
            }

			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
		});

    }
    public ChildRecyclerView getCurrentRecyclerView() {
        // Only the first tab exposes its list: with currentPage 0 this returns the recommend
        // fragment's ChildRecyclerView, with currentPage 1 or before any setup it returns null.
        return (fragments.size()>0 && currentPage==0)?recommendFragment.getRecyclerView():null;
    }
}
