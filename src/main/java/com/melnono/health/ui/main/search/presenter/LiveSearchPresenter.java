/*
 * Fetches pages of live sessions from the live service for a search term and passes them to a
 * SearchLiveView. searchLives replaces the view's results and loadMoreLives appends to them;
 * otherwise the two requests are identical. Both use and advance the same pageIndex, so each
 * success moves the next request one page on. A failed call shows the exception message and does
 * not touch pageIndex, so a retry asks for the same page.
 */
package com.melnono.health.ui.main.search.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.search.view.SearchLiveView;

import java.util.HashMap;

public class LiveSearchPresenter extends BasePresenter {
    /**
     * Page number sent as current, starting at 1. Only this class's success callbacks change it,
     * and they only ever add one.
     */
    public int pageIndex = 1;
    private SearchLiveView view;

    public LiveSearchPresenter(@NonNull SearchLiveView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Sends current=pageIndex and size=10. A success at page 1 shows ten or fewer records and
     * leaves pageIndex at 2.
     */
    public void searchLives(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        // An empty or null term omits searchContent, which gives an unfiltered list.
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpLiveService().getLiveList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<LiveBean> data) {
                        boolean hasNextPage = hasNextPage(data);
                        // pageIndex advances even when hasNextPage is false.
                        pageIndex++;
                        view.showResults(data.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                }));
    }

    /**
     * Requests whatever page pageIndex now holds and appends the records the service returns.
     */
    public void loadMoreLives(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpLiveService().getLiveList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<LiveBean> data) {
                        boolean hasNextPage = hasNextPage(data);
                        pageIndex++;
                        view.appendResults(data.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                }));
    }
}
