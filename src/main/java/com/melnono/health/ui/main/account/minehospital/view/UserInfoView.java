/*
 * Receives the reply to a profile update and the option dictionaries, plus error text through
 * MessageView.
 */
package com.melnono.health.ui.main.account.minehospital.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.UserInfoDictionary;

public interface UserInfoView extends MessageView {
    void showUpdateResult(BaseCommonBean bean);
    void showDictionary(UserInfoDictionary dictionary);
}
