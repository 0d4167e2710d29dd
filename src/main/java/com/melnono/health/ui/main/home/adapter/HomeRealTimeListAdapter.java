/*
 * Binds each NewsBean into a news row, showing its category name and title and registering the row
 * container for child clicks.
 */
package com.melnono.health.ui.main.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.NewsBean;

import java.util.List;

public class HomeRealTimeListAdapter extends BaseQuickAdapter {
    public HomeRealTimeListAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_home_realtime_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every list item is a NewsBean; the base adapter is raw-typed, so
        // nothing checks this at compile time.
        bindNewsItem(helper, (NewsBean) item);
    }

    protected void bindNewsItem(BaseViewHolder helper, NewsBean newsBean) {
        helper.setText(R.id.tv_type, newsBean.getCategory_name());
        helper.setText(R.id.tv_value, newsBean.getTitle());
        helper.addOnClickListener(R.id.rl_main);
    }
}
