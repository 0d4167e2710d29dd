/*
 * The contract the presenter calls back into: each request's success lands in one show method,
 * while errors go through showMessage from MessageView.
 */
package com.melnono.health.ui.main.account.recharge;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ChargeGoodsBean;
import com.melnono.health.model.PayInfoBean;
import com.melnono.health.model.PaymentBean;

import java.util.List;

public interface RechargeView extends MessageView {
    void showChargeGoods(List<ChargeGoodsBean> chargeGoodsList);
    void showBalance(String balance);
    void showPayInfo(PayInfoBean payInfoBean);

    void showPaymentList(List<PaymentBean> paymentList);
}
