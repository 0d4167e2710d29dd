/*
 * Callbacks through which MyCertificatePresenter delivers credential pages, each with a flag
 * saying whether another page exists, plus the messages inherited from MessageView.
 */
package com.melnono.health.ui.main.account.minecertificate;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CredentialBean;

import java.util.List;

public interface MyCertificateView extends MessageView {

    void showCredentials(List<CredentialBean> credentials, boolean hasNextPage);

    void appendCredentials(List<CredentialBean> credentials, boolean hasNextPage);

}
