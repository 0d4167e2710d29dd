/*
 * Receives pages of news, replacing or appending, each with a hasMore flag that is false on the
 * last page.
 */
package com.melnono.health.ui.main.news.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.NewsBean;

import java.util.List;

public interface NewsListView extends MessageView {
    void showNews(List<NewsBean> news, boolean hasMore);
    void appendNews(List<NewsBean> news, boolean hasMore);
}
