/*
 * Receives each result from MessagePresenter. showMessages and appendMessages both carry a hasMore
 * flag that is false once the last page has arrived, and errors arrive through MessageView.
 */
package com.melnono.health.ui.main.news.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.model.MessageBean;

import java.util.List;

public interface MessageListView extends MessageView {
    void showMessages(List<MessageBean> message, boolean hasMore);
    void appendMessages(List<MessageBean> message, boolean hasMore);
    void showAuditResult(Boolean result);
    void showReadResult(BaseCommonBean result);
    void showIgnoreResult(BaseCommonBean result);

    void showHospital(HospitalBean.hospitalInfoBean hospital);
}
