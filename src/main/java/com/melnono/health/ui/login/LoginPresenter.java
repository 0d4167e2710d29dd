/*
 * Sends login and SMS-code requests and reports their results to a LoginView. Each public method
 * builds a call on Http.getHttpUserService(), composes it with RxAsyncTransformer, subscribes with
 * a CommonSubscriber, and registers the subscription through addDisposable. Both login calls pass
 * their parameter map through signParams first. On success, the token is saved through UserPrefs
 * before the view is told; any ApiException message goes to view.showMessage.
 */
package com.melnono.health.ui.login;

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

public class LoginPresenter extends BasePresenter {


    /**
     * Non-null after construction because checkNotNull rejects null; every success and error
     * callback reports through it.
     */
    private LoginView view;

    public LoginPresenter(@NonNull LoginView view) {
        this.view = Preconditions.checkNotNull(view);
    }


    /**
     * 短信验证码登录
     */
    public void smsLogin(HashMap<String, Object> hashMap) {
        // The map is passed through signParams before it is sent; the keys the caller puts in
        // ("mobile" and "captcha") go in unchanged.
        addDisposable(Http.getHttpUserService().smsLogin(signParams(hashMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<LoginBean>() {

                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        onResult(loginBean);
                    }

                    protected void onResult(LoginBean loginBean) {
                        // The token type and access token are joined with no separator, so
                        // "Bearer" and "abc" are stored as "Bearerabc". The token is saved before
                        // onLoginSuccess, so it is already stored when the view broadcasts the
                        // login.
                        UserPrefs.setToken(loginBean.getToken_type() + loginBean.getAccess_token());
                        view.onLoginSuccess(loginBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    /**
     * 手机密码登录
     */
    public void pwLogin(HashMap<String, Object> hashMap) {
        // Same flow as smsLogin; only the endpoint differs, and the caller supplies "mobile" and
        // "password".
        addDisposable(Http.getHttpUserService().pwLogin(signParams(hashMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<LoginBean>() {

                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        onResult(loginBean);
                    }

                    protected void onResult(LoginBean loginBean) {
                        UserPrefs.setToken(loginBean.getToken_type() + loginBean.getAccess_token());
                        view.onLoginSuccess(loginBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    /**
     * 发送手机验证码
     */
    public void requestSmsCode(String mobile) {
        // Unlike the login calls, the mobile number is sent as a plain argument without
        // signParams.
        addDisposable(Http.getHttpUserService().getSmsCode(mobile)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {

                    @Override
                    protected void onSuccess(BaseCommonBean baseCommonBean) {
                        onResult(baseCommonBean);
                    }

                    protected void onResult(BaseCommonBean baseCommonBean) {
                        // The response body is not read; completing successfully is enough for the
                        // view to start its resend countdown.
                        view.onSmsCodeSent();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));

    }


}
