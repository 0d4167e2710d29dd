/*
 * Shows a paged list of meetings followed by one footer row. The footer is a loading row or an end
 * marker, depending on hasMore() from BaseListAdapter. Binding the loading footer calls the
 * inherited loadMoreListener, so the next page is requested when the footer comes into view; the
 * caller then passes the longer list to setMeetings. An optional click listener is given to each
 * meeting row as it binds.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.adapter.BaseListAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.meeting.viewholder.MeetingListViewHolder;
import com.melnono.health.ui.viewholder.BaseFootViewHolder;
import com.melnono.health.ui.viewholder.EndViewHolder;

import java.util.List;

/**
 * 会议列表Adapter
 */
public class MeetingListAdapter extends BaseListAdapter {

    private Context context;

    private List<MeetingBean> meetings;

    private MeetingListViewHolder.OnItemClickListener listener;

    public MeetingListAdapter(Context context) {
        this.context = context;
    }

    public void setMeetings(List<MeetingBean> meetings) {
        // Stores the caller's list itself, not a copy, so later changes to it show on the next
        // rebind.
        this.meetings = meetings;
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
        // A null or empty list gives no rows at all, not even a footer.
        if (meetings == null || meetings.size() == 0) {
            return 0;
        }
        // One extra row for the footer: 10 meetings give 11 rows, with positions 0 to 9 for
        // meetings and position 10 for the footer.
        return meetings.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This runs only when the count is above 0, so meetings is not null here.
        if (position == meetings.size()) {
            // hasMore() chooses between type 2, the loading footer, and type 3, the end marker; it
            // is checked each time the footer position's type is requested.
            if (this.hasMore()) {

                return 2;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    @NonNull
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 1:
                baseViewHolder = new MeetingListViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.recyclerview_item_meeting_list, parent, false), context);
                break;
            case 2:
                baseViewHolder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.list_item_foot_view, parent, false), context);
                break;
            case 3:
                baseViewHolder = new EndViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.list_item_end, parent, false));
                break;
        }
        return baseViewHolder;
    }

    public void onBindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MeetingListViewHolder) {
            ((MeetingListViewHolder) holder).bind(meetings.get(position));
            // A listener set after rows are bound reaches those rows only when they bind again.
            if (listener != null) {
                ((MeetingListViewHolder) holder).setOnItemClickListener(listener);
            }
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatus("正在加载中...");
            // This fires on every bind of the loading footer.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setListener(MeetingListViewHolder.OnItemClickListener listener) {
        this.listener = listener;
    }
}
