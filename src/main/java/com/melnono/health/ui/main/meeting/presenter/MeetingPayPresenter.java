/*
 * Backs a meeting payment flow through one ContactDetailView. It loads the default contact from
 * the meeting service and the user's balance from the order service, and it submits the payment
 * itself. Each call signs its parameters, subscribes with a CommonSubscriber registered via
 * addDisposable, and sends any ApiException message to showMessage. The three requests share only
 * the view and keep no state, so nothing here enforces an order such as loading the balance before
 * paying.
 */
package com.melnono.health.ui.main.meeting.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ContactBean;
import com.melnono.health.ui.main.meeting.view.ContactDetailView;

import java.util.HashMap;

/**
 * 会议缴费
 */
public class MeetingPayPresenter extends BasePresenter {
    /**
     * Although typed as ContactDetailView, this view receives contact, balance and payment results
     * alike.
     */
    private ContactDetailView meetingPayView;

    public MeetingPayPresenter(@NonNull ContactDetailView meetingPayView) {
        this.meetingPayView = Preconditions.checkNotNull(meetingPayView);
    }

    public void loadDefaultContact() {
        // The service call receives nothing but the signed empty map.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getHttpMeetingService().getDefaultContact(signParams(params))
                .compose(new RxAsyncTransformer<ContactBean>())
                .subscribeWith(new CommonSubscriber<ContactBean>() {
                    @Override
                    protected void onSuccess(ContactBean data) {
                        onContactLoaded(data);
                    }

                    protected void onContactLoaded(ContactBean data) {
                        meetingPayView.showContact(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        meetingPayView.showMessage(e.message);
                    }
                })
        );
    }

    public void payMeeting(HashMap<String, Object> params) {
        // The caller builds the full payment map. It is signed and sent as given, with no checks
        // on its fields here.
        addDisposable(Http.getHttpMeetingService().payMeeting(signParams(params))
                .compose(new RxAsyncTransformer<BaseCommonBean>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                    @Override
                    protected void onSuccess(BaseCommonBean data) {
                        onPaySuccess(data);
                    }

                    protected void onPaySuccess(BaseCommonBean data) {
                        // The raw BaseCommonBean is passed on, so the view decides what a
                        // successful payment shows.
                        meetingPayView.showCommonData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        meetingPayView.showMessage(e.message);
                    }
                })
        );
    }

    public void loadUserBalance() {
        HashMap<String, Object> params = new HashMap<>();
        // The balance arrives as a String and goes to showBalance unparsed, so any formatting is
        // left to the view.
        addDisposable(Http.getHttpOrderService().getUserBalance(signParams(params))
                .compose(new RxAsyncTransformer<String>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        onBalanceLoaded(data);
                    }

                    protected void onBalanceLoaded(String data) {
                        meetingPayView.showBalance(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Each of the three methods repeats this handler, so any change to how
                        // errors are shown must be made in all of them.
                        meetingPayView.showMessage(e.message);
                    }
                })
        );
    }
}
