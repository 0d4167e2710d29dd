/*
 * The callbacks SettingPresenter uses: onLogoutSuccess after the server accepts logout, and
 * showMessage, inherited from MessageView, for errors.
 */
package com.melnono.health.ui.main.account.setting;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;

public interface SettingView extends MessageView {

    void onLogoutSuccess(BaseCommonBean obj);
}
