/*
 * Shows a meeting as a header row and, when the meeting has any detail content, a menu row below
 * it. The row count is 0 until setMeeting supplies a meeting, and getSectionCount decides whether
 * that count is 1 or 2. The menu holder is kept when it is created so that selectMenu can switch
 * its page. The host context must be a MeetingDetailActivity, which receives the menu's "more"
 * clicks.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.adapter.BaseSwitchAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;
import com.melnono.health.ui.main.meeting.viewholder.MeetingDetailHeadViewHolder;
import com.melnono.health.ui.main.meeting.viewholder.MeetingDetailMenuViewHolder;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.util.LinkedHashMap;

public class MeetingDetailAdapter extends BaseSwitchAdapter {

    private Context context;

    /**
     * While this is null the adapter reports no rows.
     */
    private MeetingBean meeting = null;

    private MeetingDetailMenuViewHolder menuHolder;

    public MeetingDetailAdapter(Context context) {
        this.context = context;
    }

    public void setMeeting(MeetingBean meeting) {
        this.meeting = meeting;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        if (meeting == null) {
            return 0;
        }
        return getSectionCount();
    }

    /**
     * This dereferences meeting without a check, so it needs a meeting set first; getItemCount
     * checks that before calling it.
     */
    public int getSectionCount() {
        // The map gets one entry for each section that has content: six text fields, where
        // TextUtils.isEmpty treats null as empty, plus a non-empty attachment list. Only the map's
        // size is read.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(meeting.introduction)) {
            linkedHashMap.put("introduction", "会议简介");
        }
        if (!TextUtils.isEmpty(meeting.notification)) {
            linkedHashMap.put("notification", "会议通知");
        }
        if (!TextUtils.isEmpty(meeting.schedule)) {
            linkedHashMap.put("schedule", "会议日程");
        }
        if (!TextUtils.isEmpty(meeting.guests)) {
            linkedHashMap.put("guests", "会议嘉宾");
        }
        if (!TextUtils.isEmpty(meeting.poster)) {
            linkedHashMap.put("poster", "Poster专区");
        }
        if (!TextUtils.isEmpty(meeting.traffic)) {
            linkedHashMap.put("traffic", "会议交通");
        }
        if (meeting.meetingAttachmentList != null && meeting.meetingAttachmentList.size() > 0)
        {
            linkedHashMap.put("attachment", "会议附件");
        }
        // Any section at all gives 2 rows, the header plus the menu; no sections gives the header
        // alone. For example, a meeting with only a schedule adds one entry, so the count is 2.
        if (linkedHashMap.size() > 0) {
            return 2;
        }

        return 1;
    }

    /**
     * Switches the menu to page index; it does nothing before the menu row has been created.
     */
    public void selectMenu(int index) {
        if (menuHolder != null) {
            menuHolder.setCurrentPage(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new MeetingDetailHeadViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.recyclerview_item_meeting_detail_head, parent, false), context);
                break;
            case 1:
                // Kept for selectMenu, which reaches the pager through it.
                menuHolder = new MeetingDetailMenuViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.recyclerview_item_meeting_detail_menu, parent, false), context);
                holder = menuHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MeetingDetailHeadViewHolder) {
            ((MeetingDetailHeadViewHolder) holder).bind(meeting);
        } else if (holder instanceof MeetingDetailMenuViewHolder) {
            MeetingDetailMenuViewHolder menuHolder = (MeetingDetailMenuViewHolder) holder;
            menuHolder.bind(meeting);
            // This cast throws a ClassCastException if the adapter was built with any context
            // other than a MeetingDetailActivity.
            menuHolder.setOnMoreClickListener((MeetingDetailActivity) context);
        }
    }

    @Override
    public ChildRecyclerView getChildRecyclerView() {
        // Always null here, so no nested child list is exposed.
        return null;
    }


}
