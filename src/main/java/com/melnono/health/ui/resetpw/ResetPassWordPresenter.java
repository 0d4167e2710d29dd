/*
 * Sends the reset-password request built by the activity and routes the outcome back to a
 * ResetPassWordView. resetPassword passes the map through signParams into the user service's
 * resetPassword call, composes RxAsyncTransformer, and subscribes with a CommonSubscriber. Success
 * goes to onResetSuccess and an ApiException's message goes to showMessage. The subscription is
 * handed to addDisposable.
 */
package com.melnono.health.ui.resetpw;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;

import java.util.HashMap;

public class ResetPassWordPresenter extends BasePresenter {
    private ResetPassWordView view;

    public ResetPassWordPresenter(@NonNull ResetPassWordView view) {
        // Throws NullPointerException right away for a null view, so the callbacks below can use
        // view without checking it.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 重置密码
     */
    public void resetPassword(HashMap<String, Object> params){

        addDisposable(Http.getHttpUserService()
                .resetPassword(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object object) {
                        // The result is cast, so a non-null object of another type throws
                        // ClassCastException here.
                        handleSuccess((BaseCommonBean) object);
                    }

                    protected void handleSuccess(BaseCommonBean baseCommonBean) {
                        view.onResetSuccess(baseCommonBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                })
        );
    }
}
