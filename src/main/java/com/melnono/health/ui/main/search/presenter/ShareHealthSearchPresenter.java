/*
 * Fetches pages of shared-health posts for a search term and hands them to a
 * SearchShareHealthView, replacing the results on a search and appending them on load-more. Both
 * methods send the shared pageIndex as current, with size 10. pageIndex advances only while the
 * service reports another page, and it returns to 1 once the last page arrives. A failure shows
 * the exception message and leaves pageIndex unchanged.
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
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.main.search.view.SearchShareHealthView;

import java.util.HashMap;

public class ShareHealthSearchPresenter extends BasePresenter {
    /**
     * Page to send next. Over three pages it goes 1, 2, 3 and then back to 1 once page 3 has
     * loaded.
     */
    public int pageIndex = 1;
    private SearchShareHealthView view;

    public ShareHealthSearchPresenter(@NonNull SearchShareHealthView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * A term that is null or empty drops searchContent from the map, so the service gets only
     * current and size.
     */
    public void searchShareHealth(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpShareHealthService().getShareHealthList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<ShareHealthListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ShareHealthListBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<ShareHealthListBean> data) {
                        boolean hasNextPage = hasNextPage(data);
                        // Paging starts over once the last page has been loaded
                        if (hasNextPage) {
                            pageIndex++;
                        } else {
                            pageIndex = 1;
                        }
                        // The view receives the same flag that decided how pageIndex moved.
                        view.showResults(data.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                }));
    }

    /**
     * Once the last page has loaded, pageIndex is 1 again, so another call here requests page 1
     * and appends it to the list.
     */
    public void loadMoreShareHealth(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpShareHealthService().getShareHealthList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<ShareHealthListBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<ShareHealthListBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<ShareHealthListBean> data) {
                        boolean hasNextPage = hasNextPage(data);
                        // Same rule as the search callback: advance while more pages remain,
                        // otherwise restart at 1.
                        if (hasNextPage) {
                            pageIndex++;
                        } else {
                            pageIndex = 1;
                        }

                        view.appendResults(data.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                }));
    }
}
