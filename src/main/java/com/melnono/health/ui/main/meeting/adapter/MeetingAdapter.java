/*
 * Drives a fixed two-row list: a header that shows banners and a menu row that hosts a view pager.
 * Rows are created through onCreateItemViewHolder and bound through onBindItemViewHolder. The menu
 * holder is kept when it is created so that getChildRecyclerView can hand BaseSwitchAdapter the
 * list of the pager's current page.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.ui.adapter.BaseSwitchAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.meeting.viewholder.MeetingHeadViewHolder;
import com.melnono.health.ui.main.meeting.viewholder.MeetingMenuViewHolder;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MeetingAdapter extends BaseSwitchAdapter {

    private Context context;
    private Fragment fragment;

    /**
     * The adapter owns this list. setBanners refills it, so changing the caller's list later does
     * not change what the header shows.
     */
    private List<MainBannerBean> banners = new ArrayList<>();

    /**
     * Kept from creation time for getChildRecyclerView; it stays null until the menu row is first
     * created.
     */
    private MeetingMenuViewHolder menuHolder;

    public MeetingAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * The old banners are cleared before the new ones are copied, and then both rows are rebound.
     * A null argument makes addAll throw after the clear.
     */
    public void setBanners(List<MainBannerBean> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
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
        //包括头部与菜单栏共2个部分
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0) and every later position is the menu (type 1); with a
        // count of 2 only these two types occur.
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
        // Only types 0 and 1 are built; any other type would return null, but getItemViewType
        // never produces one.
        switch (viewType) {
            case 0:
                holder = new MeetingHeadViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.recyclerview_item_meeting_head, parent, false), context);
                break;
            case 1:
                menuHolder = new MeetingMenuViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.recyclerview_item_meeting_menu, parent, false), context, fragment);
                holder = menuHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof MeetingHeadViewHolder) {
            ((MeetingHeadViewHolder) holder).bindBanners(banners);
        } else if (holder instanceof MeetingMenuViewHolder) {
            ((MeetingMenuViewHolder) holder).setupViewPager();
        }
    }

    @Override
    public ChildRecyclerView getChildRecyclerView() {
        // Returns the current page's list, or null before the menu row exists.
        if (menuHolder != null) {
            return menuHolder.getCurrentRecyclerView();
        }
        return null;
    }
}
