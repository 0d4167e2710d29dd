/*
 * Receives the result of marking every message read, plus error text through MessageView.
 */
package com.melnono.health.ui.main.news.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;

public interface AllReadView extends MessageView {
    void showAllReadResult(BaseCommonBean result);
}
