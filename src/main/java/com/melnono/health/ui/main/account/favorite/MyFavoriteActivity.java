/*
 * Favorites screen that shows four fragment tabs in a ViewPager under a TabLayout. initViews
 * creates the fragments in a fixed order, which must match the titles array. It then gives the
 * list to the pager adapter and links the tab strip to the pager. No presenter is used.
 */
package com.melnono.health.ui.main.account.favorite;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.main.account.favorite.fragment.LessonFragment;
import com.melnono.health.ui.main.account.favorite.fragment.LiveFragment;
import com.melnono.health.ui.main.account.favorite.fragment.MeetingFragment;
import com.melnono.health.ui.main.account.favorite.fragment.ShareHealthFragment;
import com.melnono.health.widget.view.tablayout.TabLayout;

import java.util.ArrayList;

public class MyFavoriteActivity extends BaseActivity {

    @BindView(R.id.vp_menu)
    ViewPager mVpTab;
    @BindView(R.id.tab_menu)
    TabLayout mTabLayout;
    private FragmentViewPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MeetingFragment meetingFragment; //会议
    private ShareHealthFragment shareHealthFragment;//科普
    private LiveFragment liveFragment;//直播
    private LessonFragment lessonFragment;//课程

    /**
     * Page selected at start. Nothing in this class changes it, so the meeting tab opens first.
     */
    private int currentTab = 0;
    
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfavorite;
    }



    @Override
    protected void initViews() {
        initToolbar("收藏夹");

        // Titles are matched to fragments by position, so this order must follow the add order
        // below.
        String tabs[] = {"会议", "直播", "课程", "科普文章"};

        // Clearing first keeps the list at four entries if initViews runs again.
        fragments.clear();
        meetingFragment = MeetingFragment.newInstance();
        fragments.add(meetingFragment);
        liveFragment = LiveFragment.newInstance();
        fragments.add(liveFragment);
        lessonFragment = LessonFragment.newInstance();
        fragments.add(lessonFragment);
        shareHealthFragment = ShareHealthFragment.newInstance();
        fragments.add(shareHealthFragment);

        // The adapter and the tab link are set up only on the first call.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
            pagerAdapter.setTitles(tabs);
            mVpTab.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mVpTab);
        }
        mVpTab.setCurrentItem(currentTab);
    }
}
