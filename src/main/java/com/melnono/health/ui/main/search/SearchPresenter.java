/*
 * Fetches hot-search keywords for SearchActivity. loadHotSearches signs a request for the
 * "top_searches" key and sends it through the search service. It passes the resulting
 * TopSearchesBean to showTopSearches, or the error message to showMessage, on the stored view.
 */
package com.melnono.health.ui.main.search;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.TopSearchesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends BasePresenter {

    private TopSearchView view;

    public SearchPresenter(@NonNull TopSearchView view) {
        // Guava's checkNotNull throws NullPointerException for null, so view is never null in the
        // callbacks.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 加载热搜关键词
     */
    public void loadHotSearches() {
        HashMap<String, Object> params = new HashMap<>();
        List<String> keys = new ArrayList<>();
        keys.add("top_searches");
        // The body is {keys: ["top_searches"]} before it goes through signParams.
        params.put("keys", keys);
        addDisposable(Http.getHttpSearchService()
                .getHotSearchDictionary(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<TopSearchesBean>() {
                    @Override
                    protected void onSuccess(TopSearchesBean data) {
                        // No null check is needed here: SearchActivity.showTopSearches ignores a
                        // null or empty bean.
                        view.showTopSearches(data);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        view.showMessage(exception.message);
                    }
                }));
    }
}
