/*
 * Issues the recharge screen's server calls and reports the results to the RechargeView. Each
 * public method fills a parameter map, passes it through signParams, calls the order service,
 * applies RxAsyncTransformer and subscribes with a CommonSubscriber. On success the subscriber
 * forwards the payload to the matching view method, and on error it sends the exception message to
 * showMessage. Every subscription is handed to addDisposable. The activity calls the three load
 * methods on start, and it calls payRecharge after a payment method is picked.
 */
package com.melnono.health.ui.main.account.recharge;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.ChargeGoodsBean;
import com.melnono.health.model.PayInfoBean;
import com.melnono.health.model.PaymentBean;

import java.util.HashMap;
import java.util.List;

public class RechargePresenter extends BasePresenter {
    private RechargeView view;

    public RechargePresenter(@NonNull RechargeView view) {
        // A null view fails here with an exception instead of later inside a network callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadChargeGoods(){
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        // Packages are requested with grant_type "app" and platform "2", while the payment list
        // sends only platform "2".
        stringObjectMap.put("grant_type","app");
        stringObjectMap.put("platform","2");
        addDisposable(Http.getHttpOrderService().getChargeGoodsList(signParams(stringObjectMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<List<ChargeGoodsBean>>() {
                    @Override
                    protected void onSuccess(List<ChargeGoodsBean> chargeGoodsBeans) {
                        handleChargeGoods(chargeGoodsBeans);
                    }

                    // The handle methods only forward to the view, so each request maps to exactly
                    // one view method plus showMessage.
                    protected void handleChargeGoods(List<ChargeGoodsBean> chargeGoodsBeans) {
                        view.showChargeGoods(chargeGoodsBeans);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                })
        );
    }

    public void loadBalance(){
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        // The balance request starts from an empty map, so only what signParams adds reaches the
        // server.
        addDisposable(Http.getHttpOrderService().getUserBalance(signParams(stringObjectMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        handleBalance(s);
                    }

                    protected void handleBalance(String balance) {
                        view.showBalance(balance);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                })
        );
    }

    public void loadPaymentList(){
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("platform","2");
        addDisposable(Http.getHttpOrderService().getPaymentList(signParams(stringObjectMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<List<PaymentBean>>() {
                    @Override
                    protected void onSuccess(List<PaymentBean> paymentBeans) {
                        handlePaymentList(paymentBeans);
                    }

                    protected void handlePaymentList(List<PaymentBean> paymentBeans) {
                        view.showPaymentList(paymentBeans);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                })
        );
    }

    /**
     * Both ids arrive as strings. The activity passes the package id and the payment method id
     * converted to text, so 2 is sent as "2".
     */
    public void payRecharge(String goodsId , String payId){
        HashMap<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("goodsId",goodsId);
        stringObjectMap.put("payId",payId);
        addDisposable(Http.getHttpOrderService().PayRecharge(signParams(stringObjectMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PayInfoBean>() {
                    @Override
                    protected void onSuccess(PayInfoBean payInfoBeans) {
                        // The reply can still lack the data for the chosen channel, and
                        // showPayInfo checks the DTO for the picked method before paying.
                        handlePayInfo(payInfoBeans);
                    }

                    protected void handlePayInfo(PayInfoBean payInfoBeans) {
                        view.showPayInfo(payInfoBeans);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                })
        );
    }
}
