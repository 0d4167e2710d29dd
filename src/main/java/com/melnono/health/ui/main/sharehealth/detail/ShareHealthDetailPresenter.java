/*
 * Runs the detail screen's three network calls, fetching one article by id and collecting or
 * uncollecting it, and reports each result to ShareHealthDetailView. Every call goes through
 * RxAsyncTransformer and is registered with addDisposable. Any ApiException reaches the view only
 * as a message. The collect calls send the id as shareId in a map passed through signParams, while
 * the detail fetch passes the raw id. No state is kept besides the view, so the activity decides
 * whether to collect or cancel.
 */
package com.melnono.health.ui.main.sharehealth.detail;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ShareHealthListBean;

import java.util.HashMap;

public class ShareHealthDetailPresenter extends BasePresenter {

    private ShareHealthDetailView view;

    public ShareHealthDetailPresenter(@NonNull ShareHealthDetailView view) {
        // Fails at construction if the view is null, so the callbacks below can call it without a
        // check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadShareHealthDetail(String articleId) {
        addDisposable(Http.getHttpShareHealthService()
                .getShareHealthDetail(articleId)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<ShareHealthListBean>() {
                    @Override
                    protected void onSuccess(ShareHealthListBean t) {
                        handleDetail(t);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }

                    // The result goes straight to showDetail, null included; the activity ignores
                    // a null article.
                    protected void handleDetail(ShareHealthListBean t) {
                        view.showDetail(t);
                    }
                }));
    }

    public void collectShareHealth(String articleId) {
        HashMap<String, Object> queryMap = new HashMap<>();
        // Collect and cancel send the same parameter and differ only in the service method and the
        // view callback they use.
        queryMap.put("shareId",articleId);
        addDisposable(Http.getHttpShareHealthService()
                .shareHealthCollect(signParams(queryMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                    @Override
                    protected void onSuccess(BaseCommonBean t) {
                        handleCollectResult(t);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }

                    protected void handleCollectResult(BaseCommonBean t) {
                        view.showCollectSuccess(t);
                    }
                }));
    }

    public void cancelCollectShareHealth(String articleId) {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("shareId",articleId);
        addDisposable(Http.getHttpShareHealthService()
                .cancelShareHealthCollect(signParams(queryMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                    @Override
                    protected void onSuccess(BaseCommonBean t) {
                        handleCancelResult(t);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }

                    protected void handleCancelResult(BaseCommonBean t) {
                        view.showCancelCollectSuccess(t);
                    }
                }));
    }
}
