/*
 * View callbacks for favorite meetings: setMeetings replaces the list, appendMeetings adds a page,
 * and hasNextPage marks whether further pages exist.
 */
package com.melnono.health.ui.main.account.favorite.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.MeetingBean;

import java.util.List;

public interface MeetingView extends MessageView {
    void setMeetings(List<MeetingBean> mItems, boolean hasNextPage);

    void appendMeetings(List<MeetingBean> mItems, boolean hasNextPage);
}
