/*
 * Callbacks through which AccountInfoPresenter delivers loaded user data, dictionaries, city lists
 * and update or apply results, with failures going to the inherited showMessage.
 */
package com.melnono.health.ui.main.account.accountinfo;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.model.UserBean;
import com.melnono.health.model.UserInfoDictionary;

public interface AccountInfoView extends MessageView {

    void showUpdateResult(BaseCommonBean result);

    void showCityList(SelectCityBean data);

    void showUserInfo(UserBean data);

    void showDictionary(UserInfoDictionary data);

    void showApplyResult(BaseCommonBean data);
}
