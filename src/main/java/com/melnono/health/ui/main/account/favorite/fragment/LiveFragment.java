/*
 * Shows a paged list of favorited live sessions inside a SmartRefreshLayout, driven by a
 * LiveListPresenter. onActivityCreated creates the list and LiveListAdpater, connects the refresh
 * callbacks to loadMore and to a refresh that first resets pageNum to 1, then requests the first
 * page. Results come back through setLives, which replaces the contents, and appendLives, which
 * adds a page. Both edit the same items list before notifying the adapter. Tapping an item child
 * opens LiveDetailActivity for that entry.
 */
package com.melnono.health.ui.main.account.favorite.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.model.LiveBean;
import com.melnono.health.ui.main.account.favorite.presenter.LiveListPresenter;
import com.melnono.health.ui.main.account.favorite.adapter.LiveListAdpater;
import com.melnono.health.ui.main.account.favorite.view.LiveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements LiveView {

    @BindView(R.id.rlv_favorite)
    RecyclerView rlvFavorite;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until onActivityCreated, which is the only place it is assigned; afterwards it is only
     * cleared and refilled.
     */
    private List<LiveBean> items;
    private LiveListAdpater adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns newPresenter(); the casts to LiveListPresenter below rely on that type.
        return newPresenter();
    }

    /**
     * The Bundle is empty and no argument is read back.
     */
    public static LiveFragment newInstance() {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.a(false);
        items = new ArrayList<>();
        adapter = new LiveListAdpater(items);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvFavorite.setAdapter(adapter);
        // Callback a requests the next page. Callback b sets pageNum to 1 before refresh, so the
        // list restarts at the first page. The initial refresh follows this setup because setLives
        // writes into items and adapter.
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(j pRefreshLayout) {
                ((LiveListPresenter) presenter).loadMore();

            }

            @Override
            public void b(j pRefreshLayout) {
                ((LiveListPresenter) presenter).pageNum = 1;
                ((LiveListPresenter) presenter).refresh();
            }
        });

        ((LiveListPresenter) presenter).refresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored on an empty list or at NO_POSITION.
                if (items != null && items.size() > 0 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    // The id is sent as a String under liveId, so id 7 becomes "7".
                    bundle.putString("liveId", items.get(position).id + "");
                    navigateWithExtras(LiveDetailActivity.class, bundle);
                }
            }
        });
    }

    protected LiveListPresenter newPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setLives(List<LiveBean> mItems, boolean hasNextPage) {
        // A null result changes nothing. Otherwise the previous contents, including appended
        // pages, are dropped.
        if (mItems != null) {
            items.clear();
            items.addAll(mItems);
            refreshLayout.g();
            // The flag is handed unchanged to refreshLayout.a.
            if (hasNextPage) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendLives(List<LiveBean> mItems, boolean hasNextPage) {
        // mItems is added without a null check, so the presenter must pass a list. For example, 20
        // shown items plus a page of 10 become 30 items.
        refreshLayout.h();
        if (hasNextPage) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        items.addAll(mItems);
        adapter.notifyDataSetChanged();
    }

}
