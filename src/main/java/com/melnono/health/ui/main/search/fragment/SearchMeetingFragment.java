/*
 * Lists meeting search results in a RecyclerView inside a SmartRefreshLayout, and opens
 * MeetingDetailActivity when a child view of a row is clicked. A host calls resetSearch, then
 * search(keyword), which stores the keyword and passes it to the MeetingSearchPresenter. Rows come
 * back through the SearchMeetingView methods: showResults replaces the list and appendResults adds
 * a page. Both refresh callbacks reuse the stored keyword, and the meetings list is changed in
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
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;
import com.melnono.health.ui.main.search.adapter.SearchMeetingAdapter;
import com.melnono.health.ui.main.search.presenter.MeetingSearchPresenter;
import com.melnono.health.ui.main.search.view.SearchMeetingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchMeetingView so that buildPresenter can hand this fragment to the
 * MeetingSearchPresenter.
 */
public class SearchMeetingFragment extends BaseFragment implements SearchMeetingView{

    @BindView(R.id.rlv_search)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchMeetingAdapter meetingAdapter;
    /**
     * Null until onActivityCreated runs, which is why resetSearch checks it.
     */
    private List<MeetingBean> meetings;

    /**
     * Null until search() is first called. Both refresh callbacks read it.
     */
    private String keyword;

    @Override
    protected BasePresenter createPresenter() {
        // The casts of presenter to MeetingSearchPresenter below rely on it being the object built
        // here.
        return buildPresenter();
    }

    public static SearchMeetingFragment newInstance() {
        Bundle args = new Bundle();
        SearchMeetingFragment fragment = new SearchMeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before any results exist. showResults and appendResults later pass hasMore to a.
        refreshLayout.a(false);

        meetings = new ArrayList<>();
        meetingAdapter = new SearchMeetingAdapter(meetings);
        meetingAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setAdapter(meetingAdapter);
        //设置上拉加载更多
        refreshLayout.a(new d() {
            // Asks for more meetings with the stored keyword without changing pageIndex.
            @Override
            public void a(j refreshlayout) {
                ((MeetingSearchPresenter) presenter).loadMoreMeetings(keyword);
            }

            // Sets pageIndex back to 1 and searches again. The rows stay until showResults
            // replaces them.
            @Override
            public void b(j refreshlayout) {
                ((MeetingSearchPresenter) presenter).pageIndex = 1;
                ((MeetingSearchPresenter) presenter).searchMeetings(keyword);
            }
        });

        meetingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks on an empty list or at NO_POSITION (-1). The position must still
                // be below meetings.size().
                if (meetings != null && meetings.size()>0 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    // The meeting id is turned into a String, so id 12 is passed as "12" under
                    // MeetingId.
                    bundle.putString("MeetingId", "" + meetings.get(position).id);
                    // Uses the navigateWithExtras this fragment inherits, rather than casting
                    // context to BaseActivity as the lesson and live fragments do.
                    navigateWithExtras(MeetingDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Call this before a new search so paging restarts at page 1. The adapter is redrawn at once
     * when the list is emptied.
     */
    public void resetSearch(){
        ((MeetingSearchPresenter) presenter).pageIndex = 1;
        // pageIndex is reset even with nothing to clear. The adapter is notified only when rows
        // were removed.
        if (meetings != null && meetings.size()>0){
            meetings.clear();
            meetingAdapter.notifyDataSetChanged();
        }
    }

    public void search(String keyword){
        // The stored keyword is what later refresh callbacks search for.
        this.keyword = keyword;
        ((MeetingSearchPresenter) presenter).searchMeetings(this.keyword);
    }

    protected MeetingSearchPresenter buildPresenter() {
        return new MeetingSearchPresenter(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResults(List<MeetingBean> results, boolean hasMore) {
        // A null list leaves the rows, the adapter and the refresh layout untouched.
        if (results!=null) {
            // Replaces the rows rather than adding: 10 shown and 3 results leaves 3.
            meetings.clear();
            meetings.addAll(results);

            refreshLayout.g();
            // The same as a(hasMore).
            if (hasMore){
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }

            meetingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * There is no null check here; addAll throws NullPointerException on null, so results must be
     * a list. 10 rows plus 10 results gives 20.
     */
    @Override
    public void appendResults(List<MeetingBean> results, boolean hasMore) {
        // The page is added to the list. Paging follows hasMore in the same way as showResults.
        meetings.addAll(results);
        refreshLayout.h();
        if (hasMore){
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        meetingAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the refreshLayout and rlv_search views bound above.
        return R.layout.fragment_search_meeting;
    }
}
