/*
 * Shows a growing list of meetings of one kind and opens a meeting's detail screen when an item is
 * clicked. The int type from newInstance chooses the request: type 1 calls loadMeetingList("") and
 * any other value calls loadEndMeetingList, both at start and on each load-more from the adapter.
 * Results come back through showMeetings, which appends them to meetings and hands that whole list
 * to the adapter; clearMeetings empties it so that later results start a fresh list.
 */
package com.melnono.health.ui.main.meeting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.adapter.BaseListAdapter;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;
import com.melnono.health.ui.main.meeting.adapter.MeetingListAdapter;
import com.melnono.health.ui.main.meeting.presenter.MeetingListPresenter;
import com.melnono.health.ui.main.meeting.view.MeetingListView;
import com.melnono.health.ui.main.meeting.viewholder.MeetingListViewHolder;
import com.melnono.health.widget.view.RecycleViewDivider;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MeetingListFragment  extends BaseFragment<MeetingListPresenter> implements MeetingListView {
    /**
     * Keeps -1 when there are no arguments; any value other than 1 selects loadEndMeetingList.
     */
    private int type=-1;
    private List<MeetingBean> meetings =new ArrayList<>();
    private MeetingListAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.rvl)
    ChildRecyclerView mRv;

    @Override
    protected MeetingListPresenter createPresenter() {
        return createMeetingListPresenter();
    }

    public static MeetingListFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MeetingListFragment fragment = new MeetingListFragment();
        fragment.setArguments(bundle);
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

         adapter = new MeetingListAdapter(context);

        /**
         *   会议点击事件
         */
        adapter.setListener(new MeetingListViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(MeetingBean meetingBean) {
                // A null item is ignored instead of opening a detail screen with no id.
                if (meetingBean!=null){
                    Bundle bundle = new Bundle();
                    // The id is passed as text under "MeetingId"; concatenating it with ""
                    // converts it, so 42 becomes "42".
                    bundle.putString("MeetingId",meetingBean.id+"");
                    navigateWithExtras(MeetingDetailActivity.class,bundle);
                }
            }
        });
        adapter.setLoadMoreListener(new BaseListAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the same branch as the first load in onActivityCreated, so paging keeps to
                // the request the list started with.
                if (type==1) presenter.loadMeetingList(""); else presenter.loadEndMeetingList();
            }
        });
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(new RecycleViewDivider(context));
        if (presenter != null) {
            if (type==1){
                presenter.loadMeetingList("");
            }else{
                presenter.loadEndMeetingList();
            }
        }
    }
    public void clearMeetings(){
        // After clearing, the next showMeetings starts the accumulated list over instead of
        // appending to earlier results.
        if (meetings!=null&&meetings.size()>0){
            meetings.clear();
        }
    }

    protected MeetingListPresenter createMeetingListPresenter() {
        return new MeetingListPresenter(this);
    }

    /**
     * Returns null once the binding's unbind has cleared mRv.
     */
    public ChildRecyclerView getRecyclerView() {
        return mRv;
    }


    @Override
    public void showMeetings(List<MeetingBean> data,boolean more) {
        // Non-empty data is appended and the whole accumulated list is passed on; for example, 10
        // items and then 5 give setMeetings a list of 15.
        if (data!=null&&data.size()>0){
            meetings.addAll(data);
            adapter.setHasMore(more);
            adapter.setMeetings(meetings);
            mRv.setVisibility(View.VISIBLE);
        }else if (meetings.isEmpty()){
            mRv.setVisibility(View.GONE);
        }else{
            // An empty result after earlier batches keeps the rows and only updates the more flag.
            adapter.setHasMore(more);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_metting_page;
    }

    @Override
    public void showMessage(String data) {

    }
}
