/*
 * Requests one page of bookable rooms for a given id from the meeting service. It passes the list
 * to a HotelView along with a has-more flag. The page number comes from the public currentPage
 * field, and the page size is fixed at 10, the same number onHotelsLoaded compares against.
 */
package com.melnono.health.ui.main.meeting.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.HotelBean;
import com.melnono.health.ui.main.meeting.view.HotelView;

import java.util.HashMap;
import java.util.List;

public class HotelListPresenter extends BasePresenter {
    private HotelView hotelListView;
    /**
     * This starts at 1 and is never changed inside this class. Moving to a later page depends on
     * code outside setting this field before each load.
     */
    public int currentPage = 1;

    public HotelListPresenter(@NonNull HotelView hotelView) {
        this.hotelListView = Preconditions.checkNotNull(hotelView);
    }


    public void loadBookRoomList(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        // Keep this size in step with the 10 checked on success. If the two differ, the has-more
        // flag passed to showHotels will be wrong.
        params.put("size", 10);

        addDisposable(Http.getHttpMeetingService().getBookRoomList(id, signParams(params))
                .compose(new RxAsyncTransformer<List<HotelBean>>())
                .subscribeWith(new CommonSubscriber<List<HotelBean>>() {
                    @Override
                    protected void onSuccess(List<HotelBean> data) {
                        onHotelsLoaded(data);
                    }

                    protected void onHotelsLoaded(List<HotelBean> data) {
                        // A full page of 10 means another page may follow.
                        hotelListView.showHotels(data, data.size() == 10);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        hotelListView.showMessage(e.message);
                    }
                })
        );
    }

}
