/*
 * Requests a hospital record from the user service with an empty parameter map passed through
 * signParams, and forwards it to a MyHospitalView. On success the response is cast to HospitalBean
 * and handed to showHospital; on failure the ApiException message goes to showMessage. Each
 * request is registered with addDisposable.
 */
package com.melnono.health.ui.main.account.minehospital;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.HospitalBean;

import java.util.HashMap;

public class MyHospitalPresenter extends BasePresenter {

    public MyHospitalPresenter(@NonNull MyHospitalView view) {
        // checkNotNull rejects a null view at construction, so the callbacks can use view without
        // a check.
        this.view = Preconditions.checkNotNull(view);
    }

    private MyHospitalView view;
    public int pageIndex = 1;

    public void loadHospital() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getHttpUserService().getMyHospital(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleHospital((HospitalBean) o);
                    }

                    protected void handleHospital(HospitalBean hospital) {
                        view.showHospital(hospital);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

}
