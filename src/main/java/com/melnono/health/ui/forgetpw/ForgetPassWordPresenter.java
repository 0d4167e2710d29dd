/*
 * Sends the forgot-password network requests and reports the results to the view. requestSmsCode
 * forwards the SMS response through onSmsSent, verifyCaptcha forwards the returned ticket through
 * onTicketReceived, and any ApiException message goes to showMessage.
 */
package com.melnono.health.ui.forgetpw;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;

import java.util.HashMap;

/**
 * 忘记密码发送短信获取Ticket
 */

public class ForgetPassWordPresenter extends BasePresenter {

    private ForgetPassWordView view;

    public ForgetPassWordPresenter(@NonNull ForgetPassWordView view) {
        // A null view fails here with NullPointerException rather than later inside a network
        // callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void requestSmsCode(String phone) {
        // The request runs through RxAsyncTransformer and is registered with addDisposable;
        // success and errors both reach the view.
        addDisposable(Http.getHttpUserService()
                .getSmsCode(phone)
                .compose(new RxAsyncTransformer<BaseCommonBean>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object target) {
                        // The result is cast to BaseCommonBean, the type named in the transformer.
                        handleSmsResult((BaseCommonBean) target);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        view.showMessage(exception.message);
                    }
                }));
    }

    public void verifyCaptcha(HashMap<String, Object> params) {
        // Parameters pass through signParams before the request, and the success value is taken as
        // the ticket string.
        addDisposable(Http.getHttpUserService().validCaptcha(signParams(params))
                .compose(new RxAsyncTransformer<String>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object target) {
                        // A result that is not a String would fail this cast with
                        // ClassCastException.
                        handleTicket((String) target);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        view.showMessage(exception.message);
                    }
                }));

    }

    private void handleTicket(String s) {
        view.onTicketReceived(s);
    }

    private void handleSmsResult(BaseCommonBean baseCommonBean) {
        view.onSmsSent(baseCommonBean);
    }
}
