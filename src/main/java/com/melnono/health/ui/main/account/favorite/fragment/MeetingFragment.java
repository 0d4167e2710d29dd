/*
 * Lists the user's favorited meetings in pages, inside a SmartRefreshLayout backed by a
 * MeetingListPresenter. onActivityCreated creates the item list and MeetingListAdapter, connects
 * the refresh layout's callbacks to the presenter, then triggers the first refresh. The presenter
 * calls setMeetings to replace the shown meetings and appendMeetings to add a further page. Both
 * change items in place and then notify the adapter. Tapping an item child opens
 * MeetingDetailActivity with that meeting's id.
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
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.main.account.favorite.presenter.MeetingListPresenter;
import com.melnono.health.ui.main.account.favorite.adapter.MeetingListAdapter;
import com.melnono.health.ui.main.account.favorite.view.MeetingView;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

public class MeetingFragment extends BaseFragment implements MeetingView {

    @BindView(R.id.rlv_favorite)
    RecyclerView rlvFavorite;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only assigned in onActivityCreated and null before it; later calls mutate this instance
     * rather than replacing it.
     */
    private List<MeetingBean> items;
    private MeetingListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Uses newPresenter(), and the MeetingListPresenter casts in this class assume that
        // result.
        return newPresenter();
    }

    /**
     * Sets an empty argument Bundle; this class reads no arguments.
     */
    public static MeetingFragment newInstance() {
        Bundle args = new Bundle();
        MeetingFragment fragment = new MeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.a(false);
        items = new ArrayList<>();
        adapter = new MeetingListAdapter(items);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvFavorite.setAdapter(adapter);
        // Callback a calls loadMore. Callback b resets pageNum to 1 and then refreshes, so the
        // first page is fetched again. The refresh call after this block must come after items and
        // adapter are built, since setMeetings fills both.
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(j pRefreshLayout) {
                ((MeetingListPresenter) presenter).loadMore();

            }

            @Override
            public void b(j pRefreshLayout) {
                ((MeetingListPresenter) presenter).pageNum = 1;
                ((MeetingListPresenter) presenter).refresh();
            }
        });

        ((MeetingListPresenter) presenter).refresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against an empty list and against RecyclerView.NO_POSITION.
                if (items != null && items.size() > 0 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    // The meeting id is converted to a String under MeetingId, so id 15 becomes
                    // "15".
                    bundle.putString("MeetingId", items.get(position).id + "");
                    navigateWithExtras(MeetingDetailActivity.class, bundle);
                }
            }
        });
    }

    protected MeetingListPresenter newPresenter() {
        return new MeetingListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setMeetings(List<MeetingBean> mItems, boolean hasNextPage) {
        // A null list is ignored completely. A non-null one replaces everything shown, including
        // earlier pages.
        if (mItems != null) {
            items.clear();
            items.addAll(mItems);
            refreshLayout.g();
            // refreshLayout.a receives the same value as hasNextPage.
            if (hasNextPage) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendMeetings(List<MeetingBean> mItems, boolean hasNextPage) {
        // No null check is made here, so mItems must be non-null. Entries are added after the
        // current ones: 10 plus a page of 10 gives 20.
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
