/*
 * Hosts two pages in a swipeable pager with a tab strip: an order list fragment and a recharge
 * list fragment. Tab titles come from a string array resource and are matched to pages by
 * position. The "selectIndex" extra chooses the opening page and defaults to 0.
 */
package com.melnono.health.ui.main.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.main.order.fragment.ChargeListFragment;
import com.melnono.health.ui.main.order.fragment.OrderFragment;
import com.melnono.health.widget.view.SwipeViewPager;
import com.melnono.health.widget.view.tablayout.TabLayout;

import java.util.ArrayList;

/**
 * <Pre>
 *    订单列表界面
 * <Pre/>
 */
public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tab_menu) TabLayout mTabLayout;
    @BindView(R.id.vp_order) SwipeViewPager mVpTab;

    /**
     * List order fixes page indices: 0 is orders and 1 is recharges, which is what "selectIndex"
     * refers to.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentViewPagerAdapter pagerAdapter;
    private int initialIndex;
    private OrderFragment orderFragment;
    private ChargeListFragment chargeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews() {
        initToolbar("我的订单");
        initialIndex = getIntent().getIntExtra("selectIndex", 0);
        // Each fragment is stored in its field in the same expression that adds it to the page
        // list.
        fragments.add(orderFragment = OrderFragment.newInstance());
        fragments.add(chargeFragment = ChargeListFragment.newInstance());
        // Titles are assigned to fragments positionally through setTitles.
        String[] orderTabNames = getResources().getStringArray(R.array.order_tab_name);
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(orderTabNames);
        mVpTab.setAdapter(pagerAdapter);
        // the pager ignores the current item until it has an adapter
        mVpTab.setCurrentItem(initialIndex);
        // The tab strip is attached after the adapter and the current item are set, so it starts
        // on the chosen page.
        mTabLayout.setupWithViewPager(mVpTab);
        // Swiping between pages is turned on for the custom pager.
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

    /**
     * The activity has no presenter, so null is returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
