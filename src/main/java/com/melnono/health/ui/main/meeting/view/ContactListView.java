/*
 * Declares the screen callback that receives loaded contacts, on top of the MessageView methods.
 */
package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ContactBean;

import java.util.List;

public interface ContactListView extends MessageView {

    /**
     * 显示数据
     *
     * @param data
     */
    void showContacts(List<ContactBean> data);

}
