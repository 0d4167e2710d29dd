/*
 * Loads the full city list for the picker view. It signs an empty parameter map and requests all
 * cities, then passes the stream through RxAsyncTransformer. The subscription is registered
 * through addDisposable. On success the data goes to the view's showCities; on an ApiException the
 * view shows the exception's message.
 */
package com.melnono.health.ui.main.cityselect;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.SelectCityBean;

import java.util.HashMap;

public class CitySelectPresenter extends BasePresenter {
    private CitySelectView view;

    public CitySelectPresenter(@NonNull CitySelectView view) {
        // Guava's checkNotNull throws NullPointerException, so a null view fails at construction,
        // not at callback time.
        this.view = Preconditions.checkNotNull(view);
    }

    public void fetchCityList() {
        HashMap<String,Object> params = new HashMap<>();
        addDisposable(Http.getHttpBaseService().getAllCityList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<SelectCityBean>() {
                    @Override
                    protected void onSuccess(SelectCityBean data) {
                        showCities(data);
                    }
                    protected void showCities(SelectCityBean citiesBean) {
                        view.showCities(citiesBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

}
