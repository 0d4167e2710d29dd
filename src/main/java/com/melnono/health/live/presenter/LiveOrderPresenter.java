/*
 * Creates live-session orders and reads the user's balance for a LiveActionView. createOrder signs
 * a caller-built parameter map and sends it to the live service, while loadUserBalance calls the
 * order service with an empty signed map. Each reports success to its own view method, sends
 * failures to showMessage and registers its subscription with addDisposable.
 */
package com.melnono.health.live.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.live.view.LiveActionView;
import com.melnono.health.model.BaseCommonBean;

import java.util.HashMap;

public class LiveOrderPresenter extends BasePresenter {
    private LiveActionView view;

    public LiveOrderPresenter(@NonNull LiveActionView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * The caller supplies every order field; this method adds nothing of its own and passes the
     * map straight to signParams.
     */
    public void createOrder(HashMap<String, Object> param) {
        addDisposable(Http.getHttpLiveService()
                .createLiveOrder(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {

                    @Override
                    protected void onSuccess(BaseCommonBean bean) {
                        showOrderResult(bean);
                    }

                    protected void showOrderResult(BaseCommonBean orderResponse) {
                        view.showResult(orderResponse);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    public void loadUserBalance() {
        // Empty: the balance request takes no fields, only the signing step is applied.
        HashMap<String, Object> param=new HashMap<>();
        addDisposable(Http.getHttpOrderService()
                .getUserBalance(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<String>() {

                    @Override
                    protected void onSuccess(String bean) {
                        showBalance(bean);
                    }

                    protected void showBalance(String orderResponse) {
                        // The balance arrives as a String and is passed on unparsed.
                        view.showBalance(orderResponse);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

}
