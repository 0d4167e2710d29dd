/*
 * Receives one loaded news item, plus error text through MessageView.
 */
package com.melnono.health.ui.main.news.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.NewsBean;

public interface NewsDetailView extends MessageView {
    void showNewsDetail(NewsBean detailBean);
}
