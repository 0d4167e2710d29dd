/*
 * Lists either live broadcasts or replays in a ChildRecyclerView, chosen by the type argument.
 * onActivityCreated sets up LivelistAdapter with this fragment as item-click and load-more
 * listener, then asks LiveListPresenter for the first load. The presenter answers through
 * showLives, which appends to liveList and passes the whole list to the adapter. onLoadMore
 * repeats the same presenter call. A tapped item opens LiveDetailActivity with the bean's id.
 * clearList drops everything loaded so far.
 */
package com.melnono.health.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.live.adapter.LivelistAdapter;
import com.melnono.health.live.presenter.LiveListPresenter;
import com.melnono.health.live.view.LiveListView;
import com.melnono.health.live.viewholder.LiveListViewHolder;
import com.melnono.health.model.LiveBean;
import com.melnono.health.ui.adapter.BaseListAdapter;
import com.melnono.health.widget.view.RecycleViewDivider;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播、回放列表
 */

public class LiveListFragment extends BaseFragment implements LiveListView, LiveListViewHolder.OnLiveClickListener, BaseListAdapter.LoadMoreListener {
    @BindView(R.id.rvl)
    ChildRecyclerView mRv;
    private LinearLayoutManager layoutManager;
    private LivelistAdapter adapter;
    /**
     * 1 selects the live list and any other value the replay list. Without arguments it stays 0,
     * which means replay.
     */
    private int type;
    /**
     * Holds every loaded page. It is null after a clearList that found items, until showLives
     * creates a new list.
     */
    private List<LiveBean> liveList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showMessage(String message) {

    }

    public static LiveListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        layoutManager = new LinearLayoutManager(context);
        adapter = new LivelistAdapter(context);
        adapter.setItemListener(this);
        adapter.setLoadMoreListener(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(new RecycleViewDivider(context));
        // The first load is requested before liveList is created below. showLives creates the list
        // itself if it is still null when results arrive.
        if (presenter != null) {
            if (type == 1) {
                ((LiveListPresenter) presenter).loadLiveList();

            } else {
                ((LiveListPresenter) presenter).loadPlaybackList();

            }
        }
        liveList = new ArrayList<>();
    }

    public ChildRecyclerView getRecyclerView() {
        return mRv;
    }

    public void clearList() {
        // An empty list is left as it is. A non-empty one is emptied and then set to null, which
        // also makes onLoadMore do nothing until showLives delivers a non-empty page.
        if (liveList != null && liveList.size() > 0) {
            liveList.clear();
            liveList = null;
        }
    }

    protected LiveListPresenter newPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    public void showLives(List<LiveBean> list, boolean hasMore) {
        // A null or empty result changes nothing, not even the adapter's hasMore flag.
        if (list != null && list.size() > 0) {
            if (liveList == null) {
                liveList = new ArrayList<>();
            }
            // Each result is appended, so pages accumulate. The adapter is then given the full
            // list and the type again.
            liveList.addAll(list);
            adapter.setHasMore(hasMore);
            adapter.setItems(liveList, type);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLiveClick(LiveBean bean) {
        Bundle bundle = new Bundle();
        // The numeric id travels as a string under "liveId". For example, id 42 becomes "42".
        bundle.putString("liveId", "" + bean.id);
        navigateWithExtras(LiveDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // The load-more request is skipped while liveList is null, for example after clearList.
        if (presenter != null && liveList != null) {
            if (type == 1) ((LiveListPresenter) presenter).loadLiveList();
            else ((LiveListPresenter) presenter).loadPlaybackList();
        }
    }
}
