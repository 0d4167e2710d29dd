/*
 * Callback through which MinePresenter hands a loaded user to the screen.
 */
package com.melnono.health.ui.main.mine;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.UserBean;

public interface MineView extends MessageView{
    void showUserInfo(UserBean userBean);
}
