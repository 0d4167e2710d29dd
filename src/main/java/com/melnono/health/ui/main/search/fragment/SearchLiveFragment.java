/*
 * Lists live-session search results in a RecyclerView inside a SmartRefreshLayout, and opens
 * LiveDetailActivity when a child view of a row is clicked. A host calls resetSearch, then
 * search(keyword), which stores the keyword and passes it to the LiveSearchPresenter. Rows return
 * through the SearchLiveView methods: showResults replaces the list and appendResults adds a page.
 * The refresh listener's callbacks reuse the stored keyword, and the lives list is changed in
 * place, each change followed by notifyDataSetChanged.
 */
package com.melnono.health.ui.main.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.model.LiveBean;
import com.melnono.health.ui.main.home.adapter.HomeLiveListAdapter;
import com.melnono.health.ui.main.search.presenter.LiveSearchPresenter;
import com.melnono.health.ui.main.search.view.SearchLiveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchLiveView so that buildPresenter can pass this fragment to the
 * LiveSearchPresenter.
 */
public class SearchLiveFragment extends BaseFragment implements SearchLiveView{

    @BindView(R.id.rlv_search)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeLiveListAdapter liveAdapter;
    /**
     * Null until onActivityCreated runs, hence the null check in resetSearch.
     */
    private List<LiveBean> lives;

    /**
     * Null until search() is first called, and read by both refresh callbacks.
     */
    private String keyword;

    @Override
    protected BasePresenter createPresenter() {
        // The casts of presenter to LiveSearchPresenter below depend on it being the object built
        // here.
        return buildPresenter();
    }

    public static SearchLiveFragment newInstance() {
        Bundle args = new Bundle();
        SearchLiveFragment fragment = new SearchLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before any results exist. Later, showResults and appendResults pass hasMore to a.
        refreshLayout.a(false);

        lives = new ArrayList<>();
        liveAdapter = new HomeLiveListAdapter(lives);
        liveAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setAdapter(liveAdapter);
        //设置上拉加载更多
        refreshLayout.a(new d() {
            // Requests more lives for the stored keyword without changing pageIndex.
            @Override
            public void a(j refreshlayout) {
                ((LiveSearchPresenter) presenter).loadMoreLives(keyword);
            }

            // Resets pageIndex to 1 and searches again. Old rows stay until showResults replaces
            // them.
            @Override
            public void b(j refreshlayout) {
                ((LiveSearchPresenter) presenter).pageIndex = 1;
                ((LiveSearchPresenter) presenter).searchLives(keyword);
            }
        });

        liveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks on an empty list or at NO_POSITION (-1). The position must also be
                // below lives.size().
                if (lives != null && lives.size()>0 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    // The id is turned into a String, so id 7 is passed as "7" under liveId.
                    bundle.putString("liveId", "" + lives.get(position).id);
                    ((BaseActivity) context).navigateWithExtras(LiveDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Call this before a new search so paging restarts at page 1. The adapter is redrawn at once
     * when the list is emptied.
     */
    public void resetSearch(){
        ((LiveSearchPresenter) presenter).pageIndex = 1;
        // pageIndex is reset even when the list is empty. The adapter is notified only if rows
        // were removed.
        if (lives != null && lives.size()>0){
            lives.clear();
            liveAdapter.notifyDataSetChanged();
        }
    }

    public void search(String keyword){
        // The stored keyword is what the refresh callbacks search for later.
        this.keyword = keyword;
        ((LiveSearchPresenter) presenter).searchLives(this.keyword);
    }

    protected LiveSearchPresenter buildPresenter() {
        return new LiveSearchPresenter(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResults(List<LiveBean> results, boolean hasMore) {
        // A null list leaves the rows, the adapter and the refresh layout unchanged.
        if (results!=null) {
            // Replaces the rows: 15 shown and 4 results leaves 4.
            lives.clear();
            lives.addAll(results);

            refreshLayout.g();
            // The same as a(hasMore).
            if (hasMore){
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }

            liveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * There is no null check here; addAll throws NullPointerException on null, so results must be
     * a list. 15 rows plus 5 results gives 20.
     */
    @Override
    public void appendResults(List<LiveBean> results, boolean hasMore) {
        // The page is added to the list. Paging follows hasMore in the same way as showResults.
        lives.addAll(results);
        refreshLayout.h();
        if (hasMore){
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        liveAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the refreshLayout and rlv_search views that the binding looks
        // up.
        return R.layout.fragment_search_meeting;
    }
}
