/*
 * Contract a magazine screen implements so its presenter can hand it the loaded list or a message.
 */
package com.melnono.health.ui.main.magazine;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.MagazineBean;

import java.util.List;

public interface MagazineView extends MessageView {
    void showMagazines(List<MagazineBean> magazines);

}
