/*
 * Supplies a fixed two-row list for a switchable parent: row 0 is a header and row 1 is a menu
 * holder that hosts a nested scrolling list. The RecyclerView create and bind callbacks forward to
 * the item-level methods of the base adapter. The menu holder made in onCreateItemViewHolder is
 * kept in a field so getChildRecyclerView can hand its current inner list to the parent.
 */
package com.melnono.health.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.live.viewholder.LiveHeadViewHolder;
import com.melnono.health.live.viewholder.LiveMenuViewHolder;
import com.melnono.health.ui.adapter.BaseSwitchAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.meeting.viewholder.MeetingHeadViewHolder;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

public class LiveAdapter extends BaseSwitchAdapter {

    private Context context;
    private Fragment fragment;
    /**
     * Set only when row 1's holder is created and stays null until then; a later creation replaces
     * it.
     */
    private LiveMenuViewHolder menuViewHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a BaseViewHolder, so the cast holds for its own
        // rows.
        onBindItemViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public LiveAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // View types come from getItemViewType, which yields only 0 or 1, so the default branch
        // and its null holder are not reached by this adapter's rows.
        switch (viewType) {
            case 0:
                holder = new LiveHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_live_head, parent, false));
                break;
            case 1:
                menuViewHolder=new LiveMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_live_menu, parent, false), context, fragment);
                holder =menuViewHolder ;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        // setupViews runs on every bind of the menu row, so its work repeats each time the row is
        // rebound.
        if (holder instanceof MeetingHeadViewHolder){

        }else if (holder instanceof LiveMenuViewHolder){
            ((LiveMenuViewHolder) holder).setupViews();
        }

    }

    @Override
    public ChildRecyclerView getChildRecyclerView() {
        // Returns null before the menu row has been created, so callers must handle a missing
        // child list.
        return menuViewHolder!=null?menuViewHolder.getCurrentRecyclerView():null;
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, one header and one menu, whatever the data.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
    }
}
