/*
 * Fetches the magazine list from the HTTP service and sends the outcome to a MagazineView. A list
 * goes to showMagazines, and a failure's message goes to showMessage. Each loadMagazines call
 * starts a new request and registers its subscription through addDisposable.
 */
package com.melnono.health.ui.main.magazine;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.MagazineBean;

import java.util.HashMap;
import java.util.List;

public class MagazinePresenter extends BasePresenter {
    private MagazineView view;

    public MagazinePresenter(@NonNull MagazineView view) {
        // Guava's checkNotNull throws NullPointerException on null, so the callbacks below can use
        // view without checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadMagazines() {
        // The request has no parameters of its own; signParams is applied to this empty map.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(
                Http.getHttpBaseService().getMagazineList(signParams(params))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber<List<MagazineBean>>() {
                            @Override
                            protected void onSuccess(List<MagazineBean> list) {
                                // Success forwards the list as received, null or empty included;
                                // MagazineActivity.showMagazines checks for both.
                                this.deliverMagazines(list);
                            }

                            protected void deliverMagazines(List<MagazineBean> magazines) {
                                view.showMagazines(magazines);
                            }

                            @Override
                            protected void onError(ApiException error) {
                                view.showMessage(error.message);
                            }
                        })
        );
    }
}
