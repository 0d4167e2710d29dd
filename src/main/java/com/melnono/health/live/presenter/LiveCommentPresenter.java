/*
 * Loads and posts comments for one live session and reports the results to a LiveCommentView. Both
 * load methods send the shared currentPage as "current"; on success they advance it and either
 * replace (loadComments) or append (loadMoreComments) the view's comments, with a next-page flag
 * from the inherited hasNextPage. Every request signs its parameters, runs through
 * RxAsyncTransformer and is registered with addDisposable, and every ApiException is shown as a
 * message.
 */
package com.melnono.health.live.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.live.view.LiveCommentView;
import com.melnono.health.model.LiveCommentBean;
import com.melnono.health.model.PagingBean;

import java.util.HashMap;

public class LiveCommentPresenter extends BasePresenter {
    /**
     * Starts at 1 and only grows after a successful load; neither load method resets it, so a
     * fresh first-page load needs the caller to set this public field back to 1.
     */
    public int currentPage = 1;
    private LiveCommentView view;

    public LiveCommentPresenter(@NonNull LiveCommentView view) {
        // Fails fast with a NullPointerException if no view is given, so the callbacks can use it
        // without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadComments(String liveId) {
        HashMap<String, Object> param=new HashMap<>();
        // Sent as it stands, so with currentPage 3 the request asks for page 3.
        param.put("current", currentPage);
        param.put("liveId", liveId);
        addDisposable(Http.getHttpLiveService()
                .getLiveComments(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveCommentBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveCommentBean> bean) {
                        showComments(bean);
                    }

                    protected void showComments(PagingBean<LiveCommentBean> bean) {
                        // The flag is taken from the response before the counter moves; e.g. after
                        // page 2 arrives, currentPage becomes 3 for the next call.
                        boolean hasNextPage = hasNextPage(bean);
                        currentPage++;
                        view.showComments(bean.getRecords(),hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    /**
     * Same request as loadComments; only the success path differs, calling appendComments so the
     * rows already shown stay.
     */
    public void loadMoreComments(String liveId) {
        HashMap<String, Object> param=new HashMap<>();
        param.put("current", currentPage);
        param.put("liveId", liveId);
        addDisposable(Http.getHttpLiveService()
                .getLiveComments(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveCommentBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveCommentBean> bean) {
                        showComments(bean);
                    }

                    protected void showComments(PagingBean<LiveCommentBean> bean) {
                        boolean hasNextPage = hasNextPage(bean);
                        currentPage++;
                        view.appendComments(bean.getRecords(),hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    public void sendMessage(String liveId,String message) {
        HashMap<String, Object> param=new HashMap<>();
        // No page parameter: posting sends only the text and the session id.
        param.put("message", message);
        param.put("liveId", liveId);
        addDisposable(Http.getHttpLiveService()
                .pubMessage(signParams(param))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean bean) {
                        showSendResult(bean);
                    }

                    protected void showSendResult(Boolean bean) {
                        // The Boolean result goes straight to the view, which decides whether to
                        // reload; currentPage is not touched here.
                        view.refreshComments(bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }
}
