/*
 * Callbacks InvoicePresenter uses to deliver a page of invoices, either replacing or extending the
 * list, plus whether more pages follow.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.InvoiceInfoBean;

import java.util.List;

public interface MyInvoiceListView extends MessageView {

    void showInvoices(List<InvoiceInfoBean> invoices, boolean hasNextPage);
    void appendInvoices(List<InvoiceInfoBean> invoices, boolean hasNextPage);
}
