/*
 * Shows a list of live items followed by one extra row that is either a loading footer or an end
 * marker. setItems replaces the list and the list type together, and bindListViewHolder passes
 * each item plus that type to its holder. Binding the footer fires the inherited load-more
 * listener, so the next page is asked for once the footer is bound. getItemCount and
 * getItemViewType agree that the extra row sits right after the last item and exists only when
 * there is at least one item.
 */
package com.melnono.health.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.live.viewholder.LiveListViewHolder;
import com.melnono.health.model.LiveBean;
import com.melnono.health.ui.adapter.BaseListAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.viewholder.BaseFootViewHolder;
import com.melnono.health.ui.viewholder.EndViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LivelistAdapter extends BaseListAdapter {

    private Context context;
    /**
     * Passed unchanged to each item holder on bind; set only through setItems.
     */
    private int listType;
    /**
     * Owned by the adapter; setItems copies the given elements into it.
     */
    private List<LiveBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindListViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createListViewHolder(parent, viewType);
    }

    public LivelistAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<LiveBean> data, int listType) {
        this.listType = listType;
        // Clearing first makes each call a replacement, not an append, so to show further pages
        // the passed list has to hold the earlier items too.
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    public BaseViewHolder createListViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Types 1, 2 and 3 match what getItemViewType returns; any other type yields a null
        // holder.
        switch (viewType) {
            case 1:
                holder = new LiveListViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_live_list, parent, false), context);
                break;
            case 2:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            case 3:
                holder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    public void bindListViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof LiveListViewHolder) {
            LiveListViewHolder viewHolder = (LiveListViewHolder) holder;
            // position is below items.size() here, because only item rows get type 1.
            viewHolder.bindData(items.get(position),listType);

            // The listener is reattached on every bind, so one set later reaches rows as they are
            // rebound.
            if (itemListener !=null ) {viewHolder.setOnLiveClickListener(itemListener);}
        } else if (holder instanceof BaseFootViewHolder){
            ((BaseFootViewHolder) holder).setStatus("\u6b63\u5728\u52a0\u8f7d\u4e2d...");
            // reaching the footer asks for the next page
            if (loadMoreListener != null) {loadMoreListener.onLoadMore();}
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the end marker; otherwise 10 items give 11 rows,
        // positions 0 to 9 for items and 10 for the footer or end row.
        if (items ==null || items.size() == 0){
            return 0;
        }
        return items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra row sits at position items.size(); hasMore chooses between the loading
        // footer (2) and the end marker (3).
        if (position == items.size() ){
            if (hasMore()){
                return 2;
            }else {
                return 3;
            }
        }else {
            return 1;
        }
    }

    /**
     * Package-private and null until setItemListener is called; holders keep whatever listener
     * they got at their last bind.
     */
    LiveListViewHolder.OnLiveClickListener itemListener;

    public void setItemListener(LiveListViewHolder.OnLiveClickListener listener) {
        this.itemListener = listener;
    }
}
