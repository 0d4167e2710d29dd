/*
 * Result callbacks for live search; SearchLiveFragment implements them, replacing its rows in
 * showResults and adding rows in appendResults.
 */
package com.melnono.health.ui.main.search.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.LiveBean;

import java.util.List;

public interface SearchLiveView extends MessageView {
    void showResults(List<LiveBean> results, boolean hasMore);

    void appendResults(List<LiveBean> results, boolean hasMore);
}
