/*
 * Shows the user's favorited share-health posts as a paged list in a SmartRefreshLayout, fed by a
 * ShareHealthListPresenter. onActivityCreated builds the list and ShareHealthListAdapter, connects
 * the refresh layout's callbacks to loadMore and to a page-1 refresh, and starts the first load.
 * setShareHealths replaces the contents and appendShareHealths adds a page. Both work on the same
 * items list and then notify the adapter. Tapping an item child opens ShareHealthDetailActivity
 * for that post.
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
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.main.account.favorite.presenter.ShareHealthListPresenter;
import com.melnono.health.ui.main.account.favorite.view.ShareHealthView;
import com.melnono.health.ui.main.sharehealth.adapter.ShareHealthListAdapter;
import com.melnono.health.ui.main.sharehealth.detail.ShareHealthDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

public class ShareHealthFragment extends BaseFragment implements ShareHealthView {

    @BindView(R.id.rlv_favorite)
    RecyclerView rlvFavorite;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until onActivityCreated assigns it; after that it is only cleared and extended in
     * place.
     */
    private List<ShareHealthListBean> items;
    private ShareHealthListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns newPresenter(); the ShareHealthListPresenter casts below depend on that.
        return newPresenter();
    }

    /**
     * The argument Bundle is empty and never read in this class.
     */
    public static ShareHealthFragment newInstance() {
        Bundle args = new Bundle();
        ShareHealthFragment fragment = new ShareHealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.a(false);
        items = new ArrayList<>();
        adapter = new ShareHealthListAdapter(items);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvFavorite.setAdapter(adapter);
        // Callback a loads the next page. Callback b resets pageNum to 1 before refresh so the
        // list starts over from page one. The first refresh comes after this setup because
        // setShareHealths writes into items and adapter.
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(j pRefreshLayout) {
                ((ShareHealthListPresenter) presenter).loadMore();

            }

            @Override
            public void b(j pRefreshLayout) {
                ((ShareHealthListPresenter) presenter).pageNum = 1;
                ((ShareHealthListPresenter) presenter).refresh();
            }
        });

        ((ShareHealthListPresenter) presenter).refresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips taps when there are no items or the position is RecyclerView.NO_POSITION.
                if (items != null && items.size() > 0 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    // Unlike the other favorite lists, the id is already a String, as putString
                    // accepts it, so it is passed under intent_id without conversion.
                    bundle.putString("intent_id", items.get(position).id);
                    navigateWithExtras(ShareHealthDetailActivity.class, bundle);
                }
            }
        });
    }

    protected ShareHealthListPresenter newPresenter() {
        return new ShareHealthListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setShareHealths(List<ShareHealthListBean> mItems, boolean hasNextPage) {
        // A null list leaves everything as it was. Otherwise all shown posts, including appended
        // pages, are replaced.
        if (mItems != null) {
            items.clear();
            items.addAll(mItems);
            refreshLayout.g();
            // The if/else passes hasNextPage unchanged to refreshLayout.a.
            if (hasNextPage) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendShareHealths(List<ShareHealthListBean> mItems, boolean hasNextPage) {
        // mItems goes to addAll with no null check, so it must be a list. Posts are added after
        // the current ones: 10 shown plus 10 new gives 20.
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
