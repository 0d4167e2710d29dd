/*
 * Pages through live sessions or playbacks ten at a time and hands each page to a LiveListView.
 * Both load methods send the shared currentPage, advance it after a successful response and report
 * whether more pages remain through the overridden hasNextPage; failures go to showMessage. Live
 * and playback loading share one counter and one view method, so moving from one list to the other
 * needs currentPage set back by the caller.
 */
package com.melnono.health.live.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.live.view.LiveListView;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.PagingBean;

import java.util.HashMap;

public class LiveListPresenter extends BasePresenter {
    /**
     * Public and shared by both list kinds; only a successful load increments it.
     */
    public int currentPage = 1;
    private LiveListView view;

    public LiveListPresenter(@NonNull LiveListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadLiveList() {
        HashMap<String, Object> param=new HashMap<>();
        param.put("current", currentPage);
        // Page size is fixed at 10 for both lists.
        param.put("size", 10);
        addDisposable(Http.getHttpLiveService()
                .getLiveList(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveBean> bean) {
                        showLiveList(bean);
                    }

                    protected void showLiveList(PagingBean<LiveBean> bean) {
                        // Computed from the response before the counter moves; e.g. after page 1
                        // succeeds, the next call requests page 2.
                        boolean hasNextPage = hasNextPage(bean);
                        currentPage++;
                        view.showLives(bean.getRecords(),hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    public void loadPlaybackList() {
        HashMap<String, Object> param=new HashMap<>();
        param.put("current", currentPage);
        param.put("size", 10);
        addDisposable(Http.getHttpLiveService()
                .getPlaybackList(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveBean> bean) {
                        showPlaybackList(bean);
                    }

                    protected void showPlaybackList(PagingBean<LiveBean> bean) {
                        boolean hasNextPage = hasNextPage(bean);
                        currentPage++;
                        // Uses showLives just like the live list, so the view gets the same call
                        // for both kinds.
                        view.showLives(bean.getRecords(),hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    @Override
    public boolean hasNextPage(PagingBean bean) {
        // More pages remain unless the current page matches the page count: pages 3 with current 2
        // gives true, pages 3 with current 3 gives false, and a null response gives false.
        return bean!=null? bean.getPages() != bean.getCurrent():false;
    }
}
