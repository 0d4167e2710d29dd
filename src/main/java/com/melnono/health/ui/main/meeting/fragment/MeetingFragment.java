/*
 * Hosts the meeting tab: a title bar whose top spacer takes the status bar height, and a
 * pull-to-refresh list whose adapter receives banner data. The presenter comes from
 * createPresenter through createBannerPresenter and is asked for banners at start, on each pull
 * and on refresh(). showBanners, the BannerView callback whose owner is handed to the presenter as
 * this, stops the spinner and passes non-empty data to the adapter.
 */
package com.melnono.health.ui.main.meeting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.ui.main.meeting.adapter.MeetingAdapter;
import com.melnono.health.ui.main.meeting.presenter.MainBannerPresenter;
import com.melnono.health.ui.main.meeting.view.BannerView;
import com.melnono.health.util.StatusBarUtils;
import com.melnono.health.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.List;

public class MeetingFragment extends BaseFragment<MainBannerPresenter> implements SwipeRefreshLayout.OnRefreshListener,BannerView {

    @BindView(R.id.sf_meeting)
    SwipeRefreshLayout mSf;
    @BindView(R.id.rlv_meeting)
    RecyclerView mRvMeeting;
    @BindView(R.id.top_view)
    TextView topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LinearLayoutManager layoutManager;


    private MeetingAdapter adapter;
    @Override
    protected MainBannerPresenter createPresenter() {
        // Delegating to the protected createBannerPresenter lets a subclass supply another
        // presenter by overriding that method alone.
        return createBannerPresenter();
    }
    public static MeetingFragment newInstance() {

        Bundle bundle = new Bundle();
        MeetingFragment fragment = new MeetingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int statusHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        topView.setHeight(statusHeight);
        tvTitle.setText("会议");
        mSf.setOnRefreshListener(this);
        //设置进度条的颜色变化，最多可以设置四种颜色
        mSf.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        layoutManager = new NewLinearLayoutManager(getContext());

        // The adapter and layout manager are set up before loadMainBanners below, because
        // showBanners writes to the adapter.
        adapter = new MeetingAdapter(getContext(),this);
        mRvMeeting.setLayoutManager(layoutManager);
        mRvMeeting.setAdapter(adapter);
        /**
         * 加载广告banner图
         */
        presenter.loadMainBanners();
    }

    protected MainBannerPresenter createBannerPresenter() {
        return new MainBannerPresenter(this);
    }


    @Override
    public void showBanners(List<MainBannerBean> data) {
        // The spinner stops on every result, including null or empty data, so a pull that returns
        // nothing does not leave it spinning.
        mSf.setRefreshing(false);//加载完毕RecycleView 赋值　data 并取消等待　progress　的进度条
        // Null or empty data skips setBanners, so whatever the adapter already holds stays on
        // screen.
        if (data != null&&data.size()>0) {
            adapter.setBanners(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    @Override
    public void showMessage(String data) {

    }
    /**
     * SwipeRefreshLayout　刷新监听
     */
    @Override
    public void onRefresh() {
        // Skips the request until onActivityCreated has created the adapter that showBanners
        // writes to.
        if (presenter != null && adapter != null) {
            presenter.loadMainBanners();
        }
    }

    /**
     * Entry point for callers outside the swipe gesture; besides asking for banners again, it
     * redraws the adapter's current rows straight away.
     */
    public void refresh(){
        if (presenter != null && adapter != null) {
            presenter.loadMainBanners();
            adapter.notifyDataSetChanged();
        }

    }



}
