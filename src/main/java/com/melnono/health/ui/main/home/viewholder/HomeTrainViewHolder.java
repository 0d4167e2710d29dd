/*
 * Fills a home-screen row with a horizontally scrolling list of meetings once showMeetings
 * receives data, copying the list so click positions index into the holder's own copy. A touch
 * listener keeps swipes inside the list. A child click opens the meeting detail screen with that
 * meeting's id, and the more button switches the main screen's tab. An empty list builds nothing,
 * so the row keeps whatever adapter and listeners it already had.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.home.adapter.HomeTrainListAdapter;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeTrainViewHolder extends BaseViewHolder {

    @BindView(R.id.rv_lesson)
    RecyclerView rvl;
    @BindView(R.id.tv_more)
    TextView     btnMore;

    /**
     * Cast to BaseActivity without a check when an item is clicked; the more button acts only when
     * this is a MainActivity.
     */
    private Context context;
    private HomeTrainListAdapter adapter;
    private List<MeetingBean> meetings;
    private LinearLayoutManager layoutManager;

    public HomeTrainViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * meetingBeen must not be null. An empty list leaves the holder unchanged, and each call with
     * data builds a fresh copy, adapter and layout manager.
     */
    public void showMeetings(List<MeetingBean> meetingBeen) {
        if (meetingBeen.size() > 0){
            meetings = new ArrayList<>();
            meetings.addAll(meetingBeen);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // The adapter gets the same list the click listener reads, so a position from the
            // adapter maps to the right meeting.
            adapter = new HomeTrainListAdapter(meetings);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            this.rvl.setAdapter(adapter);
            this.rvl.setLayoutManager(layoutManager);
            // Keep the parent from stealing horizontal swipes while the list is touched
            this.rvl.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    switch(event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // DOWN and MOVE share this branch, so the parent is told not to
                            // intercept from the first touch onward; UP hands control back.
                            v.getParent().requestDisallowInterceptTouchEvent(true); break;
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false); break;
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView still
                    // scrolls and handles child clicks itself.
                    return false;
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns the id into a string, and the detail screen
                    // reads it under "MeetingId".
                    bundle.putString("MeetingId",meetings.get(position).id + "");
                    ((BaseActivity)context).navigateWithExtras(MeetingDetailActivity.class, bundle);
                }
            });
            this.btnMore.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // In any other activity the button does nothing; selectTab(1) picks the tab at
                    // index 1.
                    if (context instanceof MainActivity)
                        ((MainActivity) context).selectTab(1);
                }
            });
        }
    }
}
