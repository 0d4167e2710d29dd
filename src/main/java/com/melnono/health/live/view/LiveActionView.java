/*
 * Callbacks a presenter uses to hand back the result of a live action and a balance message to the
 * screen.
 */
package com.melnono.health.live.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;

/**
 * 直播操作
 */

public interface LiveActionView extends MessageView{
    void showResult(BaseCommonBean commonBean);

    void showBalance(String msg);
}
