/*
 * Contract for a screen that shows top searches and, through MessageView, messages.
 */
package com.melnono.health.ui.main.search;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.TopSearchesBean;

public interface TopSearchView extends MessageView {
    void showTopSearches(TopSearchesBean topSearchesBean);
}
