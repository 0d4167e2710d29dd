/*
 * Runs the two network calls behind the change-phone screen and reports the results to its
 * ChangePhoneView. Each request goes through the user service, is composed with RxAsyncTransformer
 * and is registered with addDisposable so the base presenter can dispose of it. On success the
 * response bean goes to the matching view callback; on an ApiException its message goes to
 * showMessage.
 */
package com.melnono.health.ui.main.account.changephone;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;

import java.util.HashMap;

public class ChangePhonePresenter extends BasePresenter {
    private ChangePhoneView view;

    public ChangePhonePresenter(@NonNull ChangePhoneView view) {
        // A null view fails here, at construction, rather than in a later callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void requestSmsCode(String phone) {
        // The phone is sent unchanged; the activity validates it before calling this.
        addDisposable(Http.getHttpUserService().getSmsCode(phone)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                 @Override
                 protected void onSuccess(BaseCommonBean baseCommonBean) {
                     notifySmsCodeSent(baseCommonBean);
                 }

                 protected void notifySmsCodeSent(BaseCommonBean response) {
                     view.onSmsCodeSent(response);
                 }

                 @Override
                 protected void onError(ApiException e) {
                     view.showMessage(e.message);
                 }
             }
                ));
    }

    public void changePhone(HashMap<String, Object> param) {
        // Unlike the code request, the change parameters are passed through signParams before
        // sending.
        addDisposable(Http.getHttpUserService().changePhone(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                 @Override
                 protected void onSuccess(BaseCommonBean baseCommonBean) {
                     notifyPhoneChanged(baseCommonBean);
                 }

                 protected void notifyPhoneChanged(BaseCommonBean response) {
                     view.onPhoneChanged(response);
                 }

                 @Override
                 protected void onError(ApiException e) {
                     view.showMessage(e.message);
                 }
             }
                ));
    }
}
