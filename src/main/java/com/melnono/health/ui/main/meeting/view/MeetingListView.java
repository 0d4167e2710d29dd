/*
 * Declares showMeetings, which MeetingListFragment implements to append each batch and pass the
 * more flag to setHasMore.
 */
package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.MeetingBean;

import java.util.List;

public interface MeetingListView extends MessageView {

    /**
     * 显示数据
     *
     * @param data
     */
    void showMeetings(List<MeetingBean> data,boolean more);

}
