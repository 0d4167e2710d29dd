/*
 * Shows the user's meetings from getMyMeetingList in a paged pull-to-refresh list and opens
 * MeetingDetailActivity when a row is tapped. initViews creates the meetings list that the adapter
 * renders, wires the refresh layout's two callbacks to the presenter and starts the first load.
 * The presenter answers through showMeetings, which replaces the list, or showMoreMeetings, which
 * appends to it. The presenter's public currentPage is the paging cursor both sides share, and the
 * refresh callback sets it to 1 before reloading.
 */
package com.melnono.health.ui.main.account.minemeeting;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会议Activity
 */
public class MyMeetingListActivity extends BaseActivity implements MyMeetingView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_study)
    RecyclerView rlvMeeting;

    private MyMeetingAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so filling it and calling
     * notifyDataSetChanged redraws the rows; reassigning it after initViews would leave the
     * adapter showing the old list.
     */
    private List<MeetingBean> meetings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studylist;
    }

    /**
     * The casts to MyMeetingPresenter in this class require newPresenter to return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        initToolbar("我的会议");

        // Called with false before any data arrives; the show methods later pass hasNext to this
        // same call.
        refreshLayout.a(false);

        meetings = new ArrayList<>();
        adapter = new MyMeetingAdapter(meetings);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvMeeting.setAdapter(adapter);
        //设置智能刷新控制器

        refreshLayout.a(new d() {
            // This callback asks for the next page; loadNextPage sends whatever currentPage the
            // last response left.
            @Override
            public void a(j refreshlayout) {
                //上拉加载
                ((MyMeetingPresenter) presenter).loadNextPage();
            }

            // currentPage is reset to 1 first, so a reload always fetches the first page however
            // far paging had gone.
            @Override
            public void b(j refreshlayout) {
                ((MyMeetingPresenter) presenter).currentPage = 1;
                ((MyMeetingPresenter) presenter).loadPage();
            }
        });
        ((MyMeetingPresenter) presenter).loadPage();


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes meetings directly, so the list must be non-empty and the
                // position a real adapter position before the lookup.
                if (meetings != null && meetings.size() > 0) {
                    if (position != RecyclerView.NO_POSITION) {
                        switch (view.getId()) {
                            case R.id.rl_health_main:
                                // 跳转
                                Bundle bundle = new Bundle();
                                // The id is turned into a String with + "", so the detail screen
                                // receives "MeetingId" as a string extra.
                                bundle.putString("MeetingId", meetings.get(position).id + "");
                                navigateWithExtras(MeetingDetailActivity.class, bundle);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * A null list changes nothing: the list is kept and no refresh-layout or adapter calls are
     * made.
     */
    @Override
    public void showMeetings(List<MeetingBean> list, boolean hasNext) {
        if (list != null) {
            meetings.clear();
            meetings.addAll(list);
            refreshLayout.g();
            if (hasNext) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike showMeetings, the refresh-layout calls and notifyDataSetChanged run even when list is
     * null; only the append is skipped.
     */
    @Override
    public void showMoreMeetings(List<MeetingBean> list, boolean hasNext) {
        refreshLayout.h();
        if (hasNext) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        if (list != null) {
            meetings.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Passes this activity as the MyMeetingView the presenter reports to.
     */
    protected MyMeetingPresenter newPresenter() {
        return new MyMeetingPresenter(this);
    }

}
