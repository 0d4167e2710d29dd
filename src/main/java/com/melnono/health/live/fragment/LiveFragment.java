/*
 * Top-level live screen. It sizes a spacer view to the status bar height, sets the title, and
 * hosts a pull-to-refresh list backed by LiveAdapter. There is no presenter. Both pull-to-refresh
 * and refreshList only ask the adapter to redraw the data it already holds.
 */
package com.melnono.health.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.adapter.LiveAdapter;
import com.melnono.health.util.StatusBarUtils;
import com.melnono.health.widget.view.layoutmanager.NewLinearLayoutManager;

/**
 * 直播Fragment
 */

public class LiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sf_meeting)
    SwipeRefreshLayout mSf;
    @BindView(R.id.rlv_live)
    RecyclerView mRvLive;
    private LinearLayoutManager layoutManager;
    private LiveAdapter adapter;

    @BindView(R.id.top_view)
    TextView topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static LiveFragment newInstance() {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // topView is given the status bar's height, so the title below it starts beneath the bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        topView.setHeight(statusBarHeight);
        tvTitle.setText("直播");

        mSf.setOnRefreshListener(this);
        // Four colors that the refresh indicator cycles through.
        mSf.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        layoutManager = new NewLinearLayoutManager(getContext());
        // The adapter gets this fragment as well as the context.
        adapter = new LiveAdapter(getContext(), this);
        mRvLive.setLayoutManager(layoutManager);
        mRvLive.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        // The indicator is stopped at once, and nothing is fetched. A pull only redraws the
        // current adapter contents.
        mSf.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Public entry point for other code to redraw the list without showing the refresh indicator.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }
}
