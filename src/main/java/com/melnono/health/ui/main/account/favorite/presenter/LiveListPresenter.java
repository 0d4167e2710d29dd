/*
 * Loads live items in pages of ten through the user HTTP service and passes them to a LiveView.
 * Both entry points send the shared pageNum as "current". On success, pageNum advances when the
 * inherited hasNextPage reports another page, or resets to 1 otherwise. refresh hands records to
 * setLives and loadMore to appendLives; on failure both show the error message and leave pageNum
 * alone.
 */
package com.melnono.health.ui.main.account.favorite.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.account.favorite.view.LiveView;

import java.util.HashMap;

public class LiveListPresenter extends BasePresenter {

    private LiveView view;
    /**
     * pageNum is shared by refresh and loadMore and is updated only after a successful response.
     */
    public int pageNum = 1;

    public LiveListPresenter(@NonNull LiveView view) {
        // checkNotNull rejects a null view at construction, so the callbacks can call view without
        // a check.
        this.view = Preconditions.checkNotNull(view);
    }

    public void refresh() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageNum);
        // Page size is fixed at 10 for every request.
        params.put("size", 10);
        addDisposable(Http.getHttpUserService().getLiveList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<LiveBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed request keeps pageNum, so retrying asks for the same page.
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<LiveBean> pageT) {
                        // For example, after page 3 of 5 pageNum becomes 4; after page 5 it resets
                        // to 1.
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // The second argument lets the view enable or disable further loading.
                        view.setLives(pageT.getRecords(), more);
                    }
                }));
    }


    public void loadMore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageNum);
        params.put("size", 10);
        // This is the same request as refresh, sending whatever page pageNum currently holds.
        addDisposable(Http.getHttpUserService().getLiveList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<LiveBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<LiveBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LiveBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<LiveBean> pageT) {
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // The page's records are appended below the list already shown.
                        view.appendLives(pageT.getRecords(), more);
                    }
                }));

    }

}
