/*
 * Fetches details and stream info for one live session and toggles its collection state, passing
 * each result to a LiveStreamView. Each call builds a parameter map, signs it, runs the request
 * through RxAsyncTransformer and tracks the subscription with addDisposable. Success routes to one
 * view method and any ApiException to showMessage. The three calls are independent and keep no
 * state between them.
 */
package com.melnono.health.live.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.live.view.LiveStreamView;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.LiveStreamBean;

import java.util.HashMap;

public class LiveDetailPresenter extends BasePresenter {
    private LiveStreamView view;

    public LiveDetailPresenter(@NonNull LiveStreamView view) {
        // Rejects a null view at construction so every callback can call it without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadLiveDetail(String liveId) {
        HashMap<String, Object> param=new HashMap<>();
        param.put("liveId", liveId);
        addDisposable(Http.getHttpLiveService()
                .getLiveDetail(liveId, signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<LiveBean>() {
                    @Override
                    protected void onSuccess(LiveBean bean) {
                        showLiveDetail(bean);
                    }

                    protected void showLiveDetail(LiveBean bean) {
                        view.showLiveInfo(bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    public void collectLive(int actionId,String liveId) {
        HashMap<String, Object> param=new HashMap<>();
        // actionId is forwarded unchanged; what it selects is left to the service.
        param.put("actionId", actionId);
        param.put("liveId", liveId);
        addDisposable(Http.getHttpLiveService()
                .collect(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean bean) {
                        showCollectResult(bean);
                    }

                    protected void showCollectResult(Boolean bean) {
                        // The server's Boolean is passed to setFollowed as is, so the view shows
                        // what the server reports rather than assuming the toggle worked.
                        view.setFollowed(bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    public void loadLiveStream(String liveId) {
        // Left empty: only the liveId argument identifies the session, while signParams is still
        // applied to the empty map.
        HashMap<String, Object> param=new HashMap<>();
        addDisposable(Http.getHttpLiveService()
                .getLiveStream(liveId, signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<LiveStreamBean>() {
                    @Override
                    protected void onSuccess(LiveStreamBean bean) {
                        showLiveStream(bean);
                    }

                    protected void showLiveStream(LiveStreamBean bean) {
                        view.showStream(bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }
}
