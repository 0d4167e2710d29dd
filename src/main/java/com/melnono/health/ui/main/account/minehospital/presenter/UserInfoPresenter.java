/*
 * Loads the option dictionaries for a user's profile and submits profile updates, forwarding each
 * reply to a UserInfoView. Each call signs its parameters, runs the request through
 * RxAsyncTransformer, registers the subscription with addDisposable and sends errors to
 * showMessage.
 */
package com.melnono.health.ui.main.account.minehospital.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.UserInfoDictionary;
import com.melnono.health.ui.main.account.minehospital.view.UserInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoPresenter extends BasePresenter {
    private UserInfoView view;

    public UserInfoPresenter(@NonNull UserInfoView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Asks for three dictionary keys in one request, sent as a list under "keys". The reply is
     * cast to UserInfoDictionary and passed whole to showDictionary.
     */
    public void loadDictionary() {
        HashMap<String, Object> params = new HashMap<>();
        List<String> lists = new ArrayList<>();
        lists.add("professional_title");
        lists.add("occupation");
        lists.add("duties");
        params.put("keys", lists);
        addDisposable(
                Http.getHttpUserService()
                        .getUserDictionary(signParams(params))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object bean) {
                                handleDictionary((UserInfoDictionary) bean);
                            }

                            protected void handleDictionary(UserInfoDictionary dictionary) {
                                view.showDictionary(dictionary);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        })
        );
    }

    /**
     * The caller builds the field map; this method only signs and sends it. The reply is cast to
     * BaseCommonBean for showUpdateResult.
     */
    public void updateUserInfo(HashMap<String, Object> params) {
        addDisposable(
                Http.getHttpUserService()
                        .updateUserInfo(signParams(params))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object bean) {
                                handleUpdateResult((BaseCommonBean) bean);
                            }

                            protected void handleUpdateResult(BaseCommonBean bean) {
                                view.showUpdateResult(bean);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        })
        );
    }
}
