/*
 * Sends one request that marks every message as read and passes the outcome to an AllReadView. The
 * request is signed, made asynchronously through RxAsyncTransformer, and its subscription is
 * handed to the base presenter. Success goes to showAllReadResult and errors go to showMessage.
 */
package com.melnono.health.ui.main.news.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.ui.main.news.view.AllReadView;

import java.util.HashMap;
import java.util.Map;

public class AllReadPresenter extends BasePresenter {
    private AllReadView view;

    public AllReadPresenter(@NonNull AllReadView view) {
        // Preconditions.checkNotNull throws NullPointerException on null, so the callbacks can
        // call the view without checking it.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * The request has no parameters of its own; only what signParams adds to the empty map is
     * sent.
     */
    public void markAllRead() {
        Map<String, Object> params = new HashMap<>();
        // The subscription is passed to addDisposable so the base presenter holds it.
        addDisposable(Http.getHttpNewsService()
                .allRead(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {

                    @Override
                    protected void onSuccess(BaseCommonBean t) {
                        handleAllRead(t);
                    }

                    protected void handleAllRead(BaseCommonBean t) {
                        view.showAllReadResult(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                }));
    }
}
