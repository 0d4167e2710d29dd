/*
 * Callbacks ChargeListFragment implements: refreshCharges replaces its shown charges and
 * appendCharges adds a page. Each takes a hasMore flag that it passes to the refresh layout.
 */
package com.melnono.health.ui.main.order.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ChargeBean;

import java.util.List;

public interface ChargeListView extends MessageView {
    void refreshCharges(List<ChargeBean> chargeList, boolean hasMore);

    void appendCharges(List<ChargeBean> chargeList, boolean hasMore);

}
