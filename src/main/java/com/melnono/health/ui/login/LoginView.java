package com.melnono.health.ui.login;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.LoginBean;

/**
 * Callbacks driven by LoginPresenter; onSmsCodeSent starts the resend countdown.
 */
public interface LoginView extends MessageView {
    void onSmsCodeSent();

    void onLoginSuccess(LoginBean loginBean);
}
