/*
 * Fetches one news item by id and passes it to a NewsDetailView, sending any error message to the
 * same view. The request is made asynchronously through RxAsyncTransformer, and its subscription
 * is registered with the base presenter.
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
import com.melnono.health.ui.main.news.view.NewsDetailView;

public class NewsDetailPresenter extends BasePresenter {
    private NewsDetailView view;

    public NewsDetailPresenter(@NonNull NewsDetailView view) {
        // A null view fails here with NullPointerException, not later inside a callback.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * The id is passed straight to the service with no signed parameter map. A successful reply
     * goes to showNewsDetail unchanged.
     */
    public void loadNewsDetail(String id) {
        addDisposable(Http.getHttpNewsService()
                .getNewsDetail(id)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<NewsBean>() {

                    @Override
                    protected void onSuccess(NewsBean t) {
                        handleDetail(t);
                    }

                    protected void handleDetail(NewsBean detail) {
                        view.showNewsDetail(detail);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                }));
    }
}
