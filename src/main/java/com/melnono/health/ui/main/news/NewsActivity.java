/*
 * Hosts a two-page tabbed screen: a MessageFragment page followed by a NewsFragment page in a
 * swipeable pager, with tab titles taken from the news_tab_name string array. The toolbar's
 * right-hand text acts as a mark-all-read button that asks AllReadPresenter to do the work once
 * the login check passes. When the presenter answers through showAllReadResult, the message page
 * reloads and a local broadcast tells other listeners to refresh their unread counts.
 */
package com.melnono.health.ui.main.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.main.news.presenter.AllReadPresenter;
import com.melnono.health.ui.main.news.view.AllReadView;
import com.melnono.health.ui.main.news.fragment.MessageFragment;
import com.melnono.health.ui.main.news.fragment.NewsFragment;
import com.melnono.health.widget.view.SwipeViewPager;
import com.melnono.health.widget.view.tablayout.TabLayout;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity<AllReadPresenter> implements AllReadView {

    @BindView(R.id.vp_order)
    SwipeViewPager mVpTab;

    @BindView(R.id.tab_menu)
    TabLayout mTabLayout;
    private FragmentViewPagerAdapter adapter;
    /**
     * Page order is fixed by insertion in initViews, so positions match tab titles by index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tv_toolbar_right)
    TextView                    tvMessageAllRead;
    private NewsFragment        newsFragment;
    private MessageFragment     messageFragment;
    /**
     * Page to open first, read from the launching intent.
     */
    private int                 currentIndex  = 0;

    @Override
    protected AllReadPresenter createPresenter() {
        return new AllReadPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("我的消息");
        // Adding order sets the positions: message page is 0 and news page is 1. The fields keep
        // direct references so showAllReadResult can reach the message page.
        fragments.add(messageFragment = MessageFragment.newInstance());
        fragments.add(newsFragment = NewsFragment.newInstance());
        // With no "index" extra this falls back to 0, so the message page opens first.
        currentIndex = getIntent().getIntExtra("index",0);
        tvMessageAllRead.setVisibility(View.VISIBLE);
        tvMessageAllRead.setText("全部已读");
        tvMessageAllRead.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // When checkLoginOrRedirect returns false, no mark-all-read request is sent.
                if(checkLoginOrRedirect()){
                    presenter.markAllRead();
                }
            }
        });
        String[] tabNames = getResources().getStringArray(R.array.news_tab_name);
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles pair with fragments by position, so the array's first entry labels the message
        // page.
        adapter.setTitles(tabNames);
        mVpTab.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpTab);
        mVpTab.setCurrentItem(currentIndex);
        mVpTab.setCanScroll(true);
        mVpTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showAllReadResult(BaseCommonBean dataBean) {
        // Depends on initViews having set messageFragment before any result arrives.
        messageFragment.refreshData();
        // let other screens update their unread counts
        Intent intent = new Intent("action.ACTION_REFRESH_UNREAD");
        // LocalBroadcastManager delivers only to receivers registered with it inside this app for
        // the same action string.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }
}
