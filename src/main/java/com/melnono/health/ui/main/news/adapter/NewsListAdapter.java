/*
 * Binds news records to one fixed row layout, filling category, title and creation date and
 * reporting taps on two container views to the adapter's child-click listener.
 */
package com.melnono.health.ui.main.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.NewsBean;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {

    public NewsListAdapter(@Nullable List<NewsBean> data) {
        // Uses a single layout for every item, so there are no view types to register.
        super(R.layout.recyclerview_item_home_news_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        bindNewsItem(helper,item);
    }

    /**
     * Unlike the message adapter, this has no null check, so a null item throws on the first
     * getter.
     */
    protected void bindNewsItem(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_type, item.getCategory_name());
        helper.setText(R.id.tv_value, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateDate());
        // Both container ids are registered, so a tap on either of them reaches the same
        // child-click listener.
        helper.addOnClickListener(R.id.rl_health_main);
        helper.addOnClickListener(R.id.ly_main);
    }
}
