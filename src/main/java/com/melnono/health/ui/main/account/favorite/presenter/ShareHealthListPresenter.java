/*
 * Requests share-health list pages of ten records through the user HTTP service and pushes them to
 * a ShareHealthView. refresh and loadMore build identical parameters from the shared pageNum. On
 * success, each adjusts pageNum the same way: one higher when hasNextPage reports more, 1 when it
 * does not. They differ only in calling setShareHealths or appendShareHealths. Errors only show
 * their message.
 */
package com.melnono.health.ui.main.account.favorite.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.main.account.favorite.view.ShareHealthView;

import java.util.HashMap;

public class ShareHealthListPresenter extends BasePresenter {
    private ShareHealthView view;
    /**
     * Shared paging cursor, starting at 1; it changes only inside handlePage after a successful
     * response.
     */
    public int pageNum = 1;

    public ShareHealthListPresenter(@NonNull ShareHealthView view) {
        // Guava's checkNotNull throws NullPointerException for a null view.
        this.view = Preconditions.checkNotNull(view);
    }

    public void refresh() {
        HashMap<String, Object> params = new HashMap<>();
        // current is the page index and size the number of records per page; signParams from the
        // base presenter signs the map.
        params.put("current", pageNum);
        params.put("size", 10);
        addDisposable(Http.getHttpUserService().getShareHealthList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<ShareHealthListBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ShareHealthListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ShareHealthListBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // pageNum is left as is on failure, so the same page is requested on the
                        // next call.
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<ShareHealthListBean> pageT) {
                        // Example: a response for page 2 with page 3 available sets pageNum to 3.
                        // A response that is the final page sets pageNum back to 1.
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // The view replaces its list and is told whether more pages remain.
                        view.setShareHealths(pageT.getRecords(), more);
                    }
                }));
    }

    public void loadMore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageNum);
        params.put("size", 10);
        // This is the same request as refresh, sent with the current pageNum.
        addDisposable(Http.getHttpUserService().getShareHealthList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<ShareHealthListBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<ShareHealthListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ShareHealthListBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<ShareHealthListBean> pageT) {
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // The new records are appended to those already shown.
                        view.appendShareHealths(pageT.getRecords(), more);
                    }
                }));

    }
}
