/*
 * Binds each search-history string to a list row. The row shows the word, and a child click is
 * registered on the row's main layout.
 */
package com.melnono.health.ui.main.search.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.recyclerview_item_search_history_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        bindHistory(holder, bean);
    }

    protected void bindHistory(BaseViewHolder holder, String bean) {
        // A tap on rl_main reaches the adapter's item-child click listener rather than its plain
        // item click listener.
        holder.addOnClickListener(R.id.rl_main);

        holder.setText(R.id.tv_word, bean);
    }
}
