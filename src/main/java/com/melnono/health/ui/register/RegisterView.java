package com.melnono.health.ui.register;

import com.melnono.health.common.base.view.MessageView;

/**
 * Presenter callbacks: onRegistered runs after registration succeeds, and onSmsCodeSent runs after
 * the SMS code is sent.
 */
public interface RegisterView extends MessageView{
    void onRegistered();
    void onSmsCodeSent();
}
