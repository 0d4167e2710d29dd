package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.UserInfoDictionary;

/**
 * Contract a presenter uses to show user dictionary data and handle the more action.
 */
public interface UserInfoView extends MessageView {

    void showUserInfo(UserInfoDictionary bean);

    void onMoreClick();

    void hideLoading2();
}
