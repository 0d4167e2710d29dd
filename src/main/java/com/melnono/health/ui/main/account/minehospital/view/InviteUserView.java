/*
 * Receives the server's reply to an invitation, plus error text through MessageView.
 */
package com.melnono.health.ui.main.account.minehospital.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;

public interface InviteUserView extends MessageView {
    void showInviteResult(BaseCommonBean bean);
}
