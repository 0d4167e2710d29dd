/*
 * Fetches the current user's profile from the user service and hands it to a SecurityView.
 * loadUserInfo signs an empty parameter map, runs the request through RxAsyncTransformer and
 * registers the subscription with addDisposable. On success the result is cast to UserBean for
 * showUserInfo; on failure the error text goes to showMessage.
 */
package com.melnono.health.ui.main.account.security;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.UserBean;

import java.util.HashMap;

public class SecurityPresenter extends BasePresenter {

    private SecurityView view;

    public SecurityPresenter(@NonNull SecurityView view){
        // A null view throws NullPointerException here, so the callbacks use view without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 加载个人信息
     */
    public void loadUserInfo(){
        // The request has no parameters of its own; whatever signParams adds is what gets sent.
        HashMap<String, Object> params = new HashMap<>();

        addDisposable(Http.getHttpUserService()
                .getUserInfo(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // Assumes getUserInfo emits a UserBean; any other type throws
                        // ClassCastException here.
                        onUserInfo((UserBean) obj);
                    }

                    protected void onUserInfo(UserBean userBean) {
                        SecurityPresenter.this.view.showUserInfo(userBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        SecurityPresenter.this.view.showMessage(ex.message);
                    }
                }));
    }
}
