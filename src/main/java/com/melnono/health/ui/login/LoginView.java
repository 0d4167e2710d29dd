package com.melnono.health.ui.login;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.LoginBean;

/**
 * Callbacks driven by LoginPresenter; onMoreClick starts the resend countdown.
 */
public interface LoginView extends MessageView {
    void onMoreClick();

    void onLoginSuccess(LoginBean loginBean);
}
