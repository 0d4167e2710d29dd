/*
 * Callbacks through which the forgot-password presenter reports a sent SMS and a verification
 * ticket to the screen.
 */
package com.melnono.health.ui.forgetpw;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;

/**
 * 忘记密码
 */

public interface ForgetPassWordView extends MessageView {

    void onSmsSent(BaseCommonBean baseCommonBean);

    void onTicketReceived(String ticket);
}
