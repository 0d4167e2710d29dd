/*
 * Result callbacks for meeting search; SearchMeetingFragment implements them, replacing its rows
 * in showResults and adding rows in appendResults.
 */
package com.melnono.health.ui.main.search.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.MeetingBean;

import java.util.List;

public interface SearchMeetingView extends MessageView {
    void showResults(List<MeetingBean> results, boolean hasMore);

    void appendResults(List<MeetingBean> results, boolean hasMore);
}
