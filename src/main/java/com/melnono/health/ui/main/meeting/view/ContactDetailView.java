package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ContactBean;

/**
 * Contact detail contract: the presenter pushes the contact, the balance and common data here.
 */
public interface ContactDetailView extends MessageView {

    void showContact(ContactBean bean);

    void showBalance(String data);

    void showCommonData(BaseCommonBean baseCommonBean);

}
