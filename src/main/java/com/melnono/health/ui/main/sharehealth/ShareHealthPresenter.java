/*
 * Fetches health articles page by page for ShareHealthView, ten per request. Both load methods
 * send the same query built from pageNum. They differ only in which view callback receives the
 * records: loadShareHealthList feeds showRefreshResult and loadMoreShareHealthList feeds
 * showLoadMoreResult. pageNum is public state shared with the activity, which sets it to 1 before
 * a refresh, and each successful response advances it or resets it. Every subscription goes to
 * addDisposable, and errors reach the view only as a message.
 */
package com.melnono.health.ui.main.sharehealth;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.ShareHealthListBean;

import java.util.HashMap;

public class ShareHealthPresenter extends BasePresenter {

    private ShareHealthView view;
    /**
     * The page the next request asks for. Example: a refresh loads page 1 and, if more pages
     * exist, leaves 2 here; load-more then fetches 2 and leaves 3; once hasNextPage is false,
     * pageNum drops back to 1.
     */
    public int pageNum = 1;

    public ShareHealthPresenter(@NonNull ShareHealthView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadShareHealthList() {
        HashMap<String, Object> queryMap = new HashMap<>();
        // current and size go through signParams before the service call.
        queryMap.put("current", pageNum);
        queryMap.put("size", 10);
        addDisposable(Http.getHttpShareHealthService()
                .getShareHealthList(signParams(queryMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<ShareHealthListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ShareHealthListBean> t) {
                        handlePage(t);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }

                    protected void handlePage(PagingBean<ShareHealthListBean> t) {
                        // hasMore tells the view whether to offer another page. A failed request
                        // goes to onError and leaves pageNum unchanged.
                        boolean hasMore = true;
                        if (hasNextPage(t)) {
                            pageNum++;
                        } else {
                            hasMore = false;
                            pageNum = 1;
                        }
                        view.showRefreshResult(t.getRecords(), hasMore);
                    }
                }));
    }

    public void loadMoreShareHealthList() {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("current", pageNum);
        queryMap.put("size", 10);
        addDisposable(Http.getHttpShareHealthService()
                .getShareHealthList(signParams(queryMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<ShareHealthListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ShareHealthListBean> t) {
                        handlePage(t);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }

                    protected void handlePage(PagingBean<ShareHealthListBean> t) {
                        // This is the same paging step as the refresh path, but the records are
                        // appended through showLoadMoreResult.
                        boolean hasMore = true;
                        if (hasNextPage(t)) {
                            pageNum++;
                        } else {
                            hasMore = false;
                            pageNum = 1;
                        }
                        view.showLoadMoreResult(t.getRecords(), hasMore);
                    }
                }));
    }
}
