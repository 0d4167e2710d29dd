/*
 * Callbacks the presenter uses to report a sent SMS code, a completed phone change, or an error
 * message.
 */
package com.melnono.health.ui.main.account.changephone;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;

public interface ChangePhoneView extends MessageView {
    void onSmsCodeSent(BaseCommonBean baseCommonBean);
    void onPhoneChanged(BaseCommonBean baseCommonBean);
}
