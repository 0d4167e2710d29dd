/*
 * Callbacks OrderFragment implements: refreshOrders replaces its shown orders and appendOrders
 * adds a page. Each takes a hasMore flag that it passes to the refresh layout.
 */
package com.melnono.health.ui.main.order.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.OrderBean;

import java.util.List;

public interface OrderListView extends MessageView {
    void refreshOrders(List<OrderBean> orderList, boolean hasMore);

    void appendOrders(List<OrderBean> orderList, boolean hasMore);

}
