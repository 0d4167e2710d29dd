/*
 * Loads the current user over HTTP and hands the result or the error message to a MineView. The
 * subscription is registered with addDisposable so the base presenter holds it.
 */
package com.melnono.health.ui.main.mine;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.UserBean;

import java.util.HashMap;

public class MinePresenter extends BasePresenter {

    private MineView view;

    public MinePresenter(@NonNull MineView view){
        // A null view fails here with NullPointerException instead of later inside a network
        // callback.
        this.view= Preconditions.checkNotNull(view);
    }

    public void loadUserInfo() {
        // The request carries no fields of its own; the empty map only goes through signParams.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getHttpUserService().getUserInfo(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber(){
                    @Override
                    protected void onSuccess(Object object) {
                        // The payload is cast to UserBean, so any other type throws
                        // ClassCastException here.
                        showUserInfo((UserBean) object);
                    }

                    protected void showUserInfo(UserBean userBean) {
                        view.showUserInfo(userBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only the exception's message reaches the view; MineFragment's
                        // showMessage ignores it.
                        view.showMessage(e.message);
                    }
                }));
    }
}
