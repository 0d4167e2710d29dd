/*
 * Declares callbacks that show one meeting and report a Boolean result, alongside MessageView.
 */
package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.MeetingBean;

public interface MeetingView extends MessageView {

    /**
     * 显示数据
     *
     * @param bean
     */
    void showMeeting(MeetingBean bean);
    void showResult(Boolean flag);

}
