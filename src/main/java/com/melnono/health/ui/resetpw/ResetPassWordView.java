/*
 * Callbacks the presenter uses: onResetSuccess for a successful reset, and showMessage from
 * MessageView for errors.
 */
package com.melnono.health.ui.resetpw;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;

public interface ResetPassWordView extends MessageView {
    void onResetSuccess(BaseCommonBean baseCommonBean);
}
