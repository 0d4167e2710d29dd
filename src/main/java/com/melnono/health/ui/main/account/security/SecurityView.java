/*
 * The contract SecurityActivity implements, so SecurityPresenter can deliver the loaded user and
 * error messages.
 */
package com.melnono.health.ui.main.account.security;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.UserBean;

public interface SecurityView extends MessageView {

    void showUserInfo(UserBean userBean);
}
