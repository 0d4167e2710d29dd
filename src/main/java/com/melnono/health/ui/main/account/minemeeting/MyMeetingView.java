/*
 * Callbacks the meeting presenter reports to: showMeetings replaces the list, showMoreMeetings
 * appends to it, next tells whether another page exists, and messages come through MessageView.
 */
package com.melnono.health.ui.main.account.minemeeting;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.MeetingBean;

import java.util.List;

public interface MyMeetingView extends MessageView {

    void showMeetings(List<MeetingBean> meetings, boolean next);

    void showMoreMeetings(List<MeetingBean> meetings, boolean next);

}
