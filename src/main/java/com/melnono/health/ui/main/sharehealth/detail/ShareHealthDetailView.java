/*
 * Callbacks ShareHealthDetailPresenter uses to deliver a loaded article and the results of
 * collecting and uncollecting it, with errors shown through MessageView's showMessage.
 */
package com.melnono.health.ui.main.sharehealth.detail;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ShareHealthListBean;

public interface ShareHealthDetailView extends MessageView {
    void showDetail(ShareHealthListBean item);

    void showCollectSuccess(BaseCommonBean commonBean);

    void showCancelCollectSuccess(BaseCommonBean commonBean);
}
