/*
 * Lists shared-health search results in a RecyclerView inside a SmartRefreshLayout, and opens
 * ShareHealthDetailActivity when a child view of a row is clicked. A host calls resetSearch, then
 * search(keyword), which stores the keyword and passes it to the ShareHealthSearchPresenter. Rows
 * return through the SearchShareHealthView methods: showResults replaces the list and
 * appendResults adds a page. The refresh listener's callbacks reuse the stored keyword, and
 * shareHealthItems is changed in place, each change followed by notifyDataSetChanged.
 */
package com.melnono.health.ui.main.search.fragment;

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
import com.melnono.health.ui.main.search.presenter.ShareHealthSearchPresenter;
import com.melnono.health.ui.main.search.view.SearchShareHealthView;
import com.melnono.health.ui.main.sharehealth.adapter.ShareHealthListAdapter;
import com.melnono.health.ui.main.sharehealth.detail.ShareHealthDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchShareHealthView so that buildPresenter can give this fragment to the
 * ShareHealthSearchPresenter.
 */
public class SearchShareHealthFragment extends BaseFragment implements SearchShareHealthView{

    @BindView(R.id.rlv_search)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ShareHealthListAdapter shareHealthAdapter;
    /**
     * Null until onActivityCreated creates it, which is why resetSearch checks for null.
     */
    private List<ShareHealthListBean> shareHealthItems;

    /**
     * Null until search() is first called. Both refresh callbacks pass its current value.
     */
    private String keyword;

    @Override
    protected BasePresenter createPresenter() {
        // Each cast of presenter to ShareHealthSearchPresenter below depends on it being the
        // object built here.
        return buildPresenter();
    }

    public static SearchShareHealthFragment newInstance() {
        Bundle args = new Bundle();
        SearchShareHealthFragment fragment = new SearchShareHealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before any results exist. Afterwards showResults and appendResults pass hasMore to
        // a.
        refreshLayout.a(false);

        shareHealthItems = new ArrayList<>();
        shareHealthAdapter = new ShareHealthListAdapter(shareHealthItems);
        shareHealthAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setAdapter(shareHealthAdapter);
        //设置上拉加载更多
        refreshLayout.a(new d() {
            // Requests more items for the stored keyword and leaves pageIndex alone.
            @Override
            public void a(j refreshlayout) {
                ((ShareHealthSearchPresenter) presenter).loadMoreShareHealth(keyword);
            }

            // Resets pageIndex to 1, then searches again. Existing rows stay until showResults
            // replaces them.
            @Override
            public void b(j refreshlayout) {
                ((ShareHealthSearchPresenter) presenter).pageIndex = 1;
                ((ShareHealthSearchPresenter) presenter).searchShareHealth(keyword);
            }
        });

        shareHealthAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks on an empty list or at NO_POSITION (-1). The position must also be
                // below shareHealthItems.size().
                if (shareHealthItems != null && shareHealthItems.size()>0 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    // The id is passed as it is, with no string conversion as in the other
                    // fragments. A null id is stored as null under intent_id.
                    bundle.putString("intent_id", shareHealthItems.get(position).id);
                    // Uses the inherited navigateWithExtras, not a cast of context to
                    // BaseActivity.
                    navigateWithExtras(ShareHealthDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Call this before a new search so paging restarts at page 1. The adapter is redrawn at once
     * when the list is emptied.
     */
    public void resetSearch(){
        ((ShareHealthSearchPresenter) presenter).pageIndex = 1;
        // pageIndex is reset even when the list is already empty. The adapter is notified only if
        // rows were removed.
        if (shareHealthItems != null && shareHealthItems.size()>0){
            shareHealthItems.clear();
            shareHealthAdapter.notifyDataSetChanged();
        }
    }

    public void search(String keyword){
        // The stored keyword is reused by the refresh callbacks.
        this.keyword = keyword;
        ((ShareHealthSearchPresenter) presenter).searchShareHealth(this.keyword);
    }

    protected ShareHealthSearchPresenter buildPresenter() {
        return new ShareHealthSearchPresenter(this);
    }

    @Override
    public void showMessage(String message) {

    }


    @Override
    public void showResults(List<ShareHealthListBean> results, boolean hasMore) {
        // A null list leaves the rows, the adapter and the refresh layout as they were.
        if (results!=null) {
            // Replaces the rows: 12 shown and 6 results leaves 6.
            shareHealthItems.clear();
            shareHealthItems.addAll(results);

            refreshLayout.g();
            // The same as a(hasMore).
            if (hasMore){
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }

            shareHealthAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This has no null check, unlike showResults. addAll throws NullPointerException on null, so
     * results must be a list, possibly empty. 12 rows plus 6 results gives 18.
     */
    @Override
    public void appendResults(List<ShareHealthListBean> results, boolean hasMore) {
        // The page is added to the list. Paging follows hasMore in the same way as showResults.
        shareHealthItems.addAll(results);
        refreshLayout.h();
        if (hasMore){
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        shareHealthAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the refreshLayout and rlv_search views that the binding looks
        // up.
        return R.layout.fragment_search_meeting;
    }
}
