/*
 * Lists the hotels for the meeting id passed as the "MeetingId" extra, one page at a time, through
 * HotelListPresenter. The presenter's currentPage field is shared state: the refresh listener sets
 * it to 1 or increments it before each loadBookRoomList call, and showHotels reads it to decide
 * whether to clear the list before appending. The hotels list is the same object given to
 * BookRoomListAdapter, so changing it and calling notifyDataSetChanged redraws the rows.
 */
package com.melnono.health.ui.main.meeting;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.HotelBean;
import com.melnono.health.ui.main.meeting.adapter.BookRoomListAdapter;
import com.melnono.health.ui.main.meeting.presenter.HotelListPresenter;
import com.melnono.health.ui.main.meeting.view.HotelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 预定房间 --- 预定酒店
 */
public class BookRoomListActivity extends BaseActivity implements HotelView {

    @BindView(R.id.rlv_book_room)
    RecyclerView rlvBookRoom;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Backing list shared by reference with the adapter; only showHotels changes it.
     */
    private List<HotelBean> hotels;
    private BookRoomListAdapter adapter;
    private String meetingId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HotelListPresenter newPresenter() {
        return new HotelListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_room_list;
    }

    @Override
    protected void initViews() {
        initToolbar("");
        meetingId = getIntent().getStringExtra("MeetingId");
        refreshLayout.a(false);
        hotels = new ArrayList<>();
        adapter = new BookRoomListAdapter(hotels);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setContext(this);
        rlvBookRoom.setAdapter(adapter);

        // The b override restarts from page 1 and the a override requests the next page; both
        // reload the same meeting id.
        refreshLayout.a(new d() {
            @Override
            public void b(j refreshLayout) {
                ((HotelListPresenter) presenter).currentPage = 1;
                ((HotelListPresenter) presenter).loadBookRoomList(meetingId);
            }

            @Override
            public void a(j refreshLayout) {
                ((HotelListPresenter) presenter).currentPage++;
                ((HotelListPresenter) presenter).loadBookRoomList(meetingId);
            }
        });

        ((HotelListPresenter) presenter).loadBookRoomList(meetingId);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showHotels(List<HotelBean> hotelBeans, boolean loadMore) {
        // A null page changes nothing, neither the list nor the refresh layout; page 1 replaces
        // the list, and later pages append to it.
        if (hotelBeans != null) {
            if (((HotelListPresenter) presenter).currentPage == 1) hotels.clear();
            hotels.addAll(hotelBeans);
            refreshLayout.g();
            refreshLayout.h();
            if (loadMore) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
