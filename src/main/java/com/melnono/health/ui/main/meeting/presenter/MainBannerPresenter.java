/*
 * Loads banner images through getMainBannerImages on the base service and passes them to a
 * BannerView. On failure it shows the ApiException message instead. The request is signed and
 * registered with addDisposable in the same way as the other presenters in this package.
 */
package com.melnono.health.ui.main.meeting.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.ui.main.meeting.view.BannerView;

import java.util.HashMap;
import java.util.List;

public class MainBannerPresenter extends BasePresenter {
    private BannerView mainBannerView;

    public MainBannerPresenter(@NonNull BannerView bannerView) {
        this.mainBannerView = Preconditions.checkNotNull(bannerView);
    }

    public void loadMainBanners() {
        HashMap<String, Object> params = new HashMap<>();
        // The position value 2 is a fixed request parameter, and nothing in this class lets a
        // caller choose another. Changing it changes what the service is asked for.
        params.put("position", 2);
        addDisposable(Http.getHttpBaseService().getMainBannerImages(signParams(params))
                .compose(new RxAsyncTransformer<List<MainBannerBean>>())
                .subscribeWith(new CommonSubscriber<List<MainBannerBean>>() {
                    @Override
                    protected void onSuccess(List<MainBannerBean> data) {
                        onBannersLoaded(data);
                    }

                    protected void onBannersLoaded(List<MainBannerBean> data) {
                        // The list goes to the view as received, with no filtering or sorting done
                        // here.
                        mainBannerView.showBanners(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        mainBannerView.showMessage(e.message);
                    }
                })
        );
    }
}
