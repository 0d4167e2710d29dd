/*
 * Sends the SMS-code and registration requests through the HTTP user service and reports back to
 * the RegisterView it was built with. Each request goes through RxAsyncTransformer and its
 * subscription is passed to addDisposable. Success goes to the matching view callback, and an
 * ApiException's message is shown as it is.
 */
package com.melnono.health.ui.register;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.LoginBean;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter {
    private RegisterView view;

    public RegisterPresenter(@NonNull RegisterView view) {
        // The view is required; a null argument fails here with a NullPointerException rather than
        // at the first callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void requestSmsCode(String phone) {
        addDisposable(Http.getHttpUserService().getSmsCode(phone)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object object) {
                        onSmsCodeSent((BaseCommonBean) object);
                    }
                    protected void onSmsCodeSent(BaseCommonBean baseModel) {
                        view.onSmsCodeSent();
                    }
                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    public void submitRegistration(HashMap<String, Object> params) {
        // The map passes through signParams before sending. On success, the token type and access
        // token are joined with nothing between them and saved before the view is told, so the
        // token is stored by the time onRegistered opens the next screen.
        addDisposable(Http.getHttpUserService().registerUser(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object object) {
                        handleRegisterSuccess((LoginBean) object);
                    }

                    protected void handleRegisterSuccess(LoginBean loginBean) {
                        UserPrefs.setToken(loginBean.getToken_type() + loginBean.getAccess_token());
                        view.onRegistered();
                    }
                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }
}
