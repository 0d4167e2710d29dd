package com.melnono.health.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * A list ending in one footer row: "loading" while more pages exist (its binding asks the
 * listener for the next page), an end marker otherwise.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    protected LoadMoreListener loadMoreListener;
    private boolean hasMore;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
