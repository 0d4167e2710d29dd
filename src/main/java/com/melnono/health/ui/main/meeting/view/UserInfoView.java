package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.UserInfoDictionary;

/**
 * Contract a presenter uses to show user dictionary data and report a saved or deleted contact.
 */
public interface UserInfoView extends MessageView {

    void showUserInfo(UserInfoDictionary bean);

    void onContactSaved();

    void onContactDeleted();
}
