package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.PayInfoBean;

/**
 * 支付页面接口
 */
public interface PayView extends MessageView {

    /**
     * 显示支付页面
     *
     * @param data
     */
    void showPayInfo(PayInfoBean data);

}
