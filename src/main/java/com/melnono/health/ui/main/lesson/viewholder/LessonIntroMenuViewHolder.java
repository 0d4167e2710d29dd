/*
 * Shows a course's intro, catalog and comment pages as fragments in a ViewPager tied to a tab bar.
 * bindCourse creates each fragment on its first call and refreshes it on later calls, then builds
 * a new pager adapter over the same fragment list and returns to the last selected page. A page
 * listener keeps currentPage up to date, and getCurrentRecyclerView uses it to return the
 * catalog's list when that page is current.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.fragment.CategoriesFragment;
import com.melnono.health.ui.main.lesson.fragment.IntroFragment;
import com.melnono.health.ui.main.lesson.fragment.MessageFragment;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;
import com.melnono.health.widget.view.tablayout.NewTabLayout;

import java.util.ArrayList;

/**
 * 课时介绍页面的课程简介ViewHolder
 */
public class LessonIntroMenuViewHolder extends BaseViewHolder {
    /**
     * Tab titles come from the pager adapter through setupWithViewPager.
     */
    @BindView(R.id.tab_menu)
    NewTabLayout mTabLayout;

    @BindView(R.id.vp_menu)
    ViewPager vp_menu;

    private Context context;

    private FragmentViewPagerAdapter pagerAdapter;


    // 视频简介页面
    private IntroFragment introFragment;

    // 目录页面
    private CategoriesFragment categoriesFragment;

    // 留言页面
    private MessageFragment messageFragment;

    /**
     * Written by the page listener; bindCourse reuses it to return to the same page after a
     * rebind.
     */
    private int currentPage = 0;

    /**
     * Filled in creation order (intro, catalog, comments), which fixes page 1 as the catalog.
     * Fragments are added only when first created, so repeat binds don't grow it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public LessonIntroMenuViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * A null course leaves the pager as it is.
     */
    public void bindCourse(CourseBean course) {
        if (course != null) {
            // Titles are matched to pages by position, so this array's order must follow the
            // fragment order.
            String[] titles = context.getResources().getStringArray(R.array.less_intro_menu);
            if (introFragment == null) {
                introFragment = IntroFragment.newInstance(course);
                fragments.add(introFragment);
            } else {
                // On a rebind the intro page is only reloaded, the catalog gets the new course,
                // and the comment list is cleared.
                introFragment.reload();
            }

            if (categoriesFragment == null) {
                this.categoriesFragment = CategoriesFragment.newInstance(course);
                fragments.add(categoriesFragment);
            } else {
                categoriesFragment.setCourse(course);
            }

            if (messageFragment == null) {
                this.messageFragment = MessageFragment.newInstance(course.getCourseId());
                fragments.add(messageFragment);
            } else {
                messageFragment.clearComments();
            }


            // Later calls clear the old adapter's fragments and then build a new one over the same
            // list.
            if (pagerAdapter == null) {
                pagerAdapter = new FragmentViewPagerAdapter(((BaseActivity)context).getSupportFragmentManager(), fragments);
            } else {
                pagerAdapter.clearFragments();
                pagerAdapter = null;
                pagerAdapter = new FragmentViewPagerAdapter(((BaseActivity)context).getSupportFragmentManager(), fragments);
            }

            pagerAdapter.setTitles(titles);
            vp_menu.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(vp_menu);
            // Set after setupWithViewPager so the tab bar and pager both show the saved page.
            vp_menu.setCurrentItem(currentPage);

            pagerAdapter.notifyDataSetChanged();

            // Only onPageSelected acts, recording the page index for the next rebind and for
            // getCurrentRecyclerView.
            vp_menu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Returns null before the first bind, when the list is empty, and on any page other than 1.
     */
    public ChildRecyclerView getCurrentRecyclerView() {
        if (fragments.size() > 0){
            switch (currentPage) {
                case 1:
                    return categoriesFragment.getRecyclerView();
            }
        }

        return null;

    }
}
