/*
 * Loads the news list ten records at a time and sends each page to a NewsListView. loadNews and
 * loadMoreNews build the same signed request from the shared counter currentPage; they differ only
 * in whether the records go to showNews or appendNews. Each successful reply advances the counter
 * or, after the last page, resets it to 1, and errors go to showMessage.
 */
package com.melnono.health.ui.main.news.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.NewsBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.news.view.NewsListView;

import java.util.HashMap;
import java.util.Map;

public class NewsListPresenter extends BasePresenter {
    private NewsListView view;

    /**
     * Next page to request. It is changed only in the reply handlers, so a failed request leaves
     * it unchanged and the same page can be retried.
     */
    public int currentPage = 1;

    public NewsListPresenter(@NonNull NewsListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Sends the page currentPage holds; it does not reset the counter to 1 before the request.
     */
    public void loadNews() {
        Map<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        params.put("size", 10);
        addDisposable(Http.getHttpNewsService()
                .getNewsList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<NewsBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<NewsBean> t) {
                        handleNewsPage(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    // Example: currentPage is 3 and page 3 has a next page, so the counter becomes
                    // 4 and hasMore is true. If page 3 is the last one, the counter becomes 1 and
                    // hasMore is false.
                    protected void handleNewsPage(PagingBean<NewsBean> page) {
                        boolean hasMore = true;
                        if (hasNextPage(page)) {
                            currentPage++;
                        } else {
                            currentPage = 1;
                            hasMore = false;
                        }
                        view.showNews(page.getRecords(), hasMore);
                    }

                }));
    }

    /**
     * Same request as loadNews, so the page fetched depends entirely on the counter left by the
     * last successful reply.
     */
    public void loadMoreNews() {
        Map<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        params.put("size", 10);
        addDisposable(Http.getHttpNewsService()
                .getNewsList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<NewsBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<NewsBean> t) {
                        handleNewsPage(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    // After the last page the counter is back at 1, so a further call would append
                    // page 1 again unless the view stops when hasMore is false.
                    protected void handleNewsPage(PagingBean<NewsBean> page) {
                        boolean hasMore = true;
                        if (hasNextPage(page)) {
                            currentPage++;
                        } else {
                            currentPage = 1;
                            hasMore = false;
                        }
                        view.appendNews(page.getRecords(), hasMore);
                    }

                }));
    }
}
