/*
 * Sends a hotel payment request built by the caller to the order service. The returned PayInfoBean
 * goes to a PayView, or the ApiException message goes to showMessage on failure. The caller's map
 * is signed as given, so every field the payment needs must already be in it.
 */
package com.melnono.health.ui.main.meeting.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.PayInfoBean;
import com.melnono.health.ui.main.meeting.view.PayView;

import java.util.HashMap;

public class HotelPayPresenter extends BasePresenter {
    private PayView hotelPayView;

    public HotelPayPresenter(@NonNull PayView orderView) {
        this.hotelPayView = Preconditions.checkNotNull(orderView);
    }

    public void payHotel(HashMap<String, Object> params) {
        addDisposable(Http.getHttpOrderService().PayHotel(signParams(params))
                .compose(new RxAsyncTransformer<PayInfoBean>())
                .subscribeWith(new CommonSubscriber<PayInfoBean>() {
                    @Override
                    protected void onSuccess(PayInfoBean data) {
                        onPaySuccess(data);
                    }

                    protected void onPaySuccess(PayInfoBean data) {
                        // The presenter does not read the payment info itself, so acting on it is
                        // left entirely to showPayInfo.
                        hotelPayView.showPayInfo(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        hotelPayView.showMessage(e.message);
                    }
                })
        );

    }
}
