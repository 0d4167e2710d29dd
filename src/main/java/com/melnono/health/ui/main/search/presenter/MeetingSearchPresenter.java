/*
 * Fetches pages of meetings from the meeting service for a search term and gives them to a
 * SearchMeetingView. The search method replaces the view's results and the load-more method
 * appends to them; the request is built the same way in both. They share pageIndex, which every
 * successful response increments by one. On failure the view gets the exception message and
 * pageIndex stays put, so the next call repeats the same page.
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
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.search.view.SearchMeetingView;

import java.util.HashMap;

public class MeetingSearchPresenter extends BasePresenter {
    /**
     * Page to request next, initially 1. It is public, and this class increments it on every
     * success without ever lowering it.
     */
    public int pageIndex = 1;
    private SearchMeetingView view;

    public MeetingSearchPresenter(@NonNull SearchMeetingView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * At pageIndex 1 this requests current=1, size=10; a success replaces the shown results and
     * sets pageIndex to 2.
     */
    public void searchMeetings(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        // Without a non-empty term the searchContent key is not sent, so the list is unfiltered.
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpMeetingService().getMeetingList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<MeetingBean> data) {
                        boolean hasNextPage = hasNextPage(data);
                        // The counter moves on regardless of the hasNextPage result.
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
     * Asks for the page in pageIndex, for example page 2 after one successful search, and appends
     * the records.
     */
    public void loadMoreMeetings(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpMeetingService().getMeetingList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<MeetingBean> data) {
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
