/*
 * Fetches the contact list from the base service and hands the result to a ContactListView. The
 * view is required at construction and checked for null. loadContactList sends an empty signed
 * parameter map and registers the request with addDisposable. Success goes to showContacts, and
 * any ApiException message goes to showMessage.
 */
package com.melnono.health.ui.main.meeting.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.ContactBean;
import com.melnono.health.ui.main.meeting.view.ContactListView;

import java.util.HashMap;
import java.util.List;

public class ContactListPresenter extends BasePresenter {
    /**
     * Set once in the constructor, so both callbacks report to it without a null guard.
     */
    private ContactListView contactListView;

    public ContactListPresenter(@NonNull ContactListView contactListView) {
        this.contactListView = Preconditions.checkNotNull(contactListView);
    }

    public void loadContactList() {
        // There are no filters and no paging, so the request carries only what signParams adds to
        // this empty map.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getHttpBaseService().getContactList(signParams(params))
                .compose(new RxAsyncTransformer<List<ContactBean>>())
                .subscribeWith(new CommonSubscriber<List<ContactBean>>() {
                    @Override
                    protected void onSuccess(List<ContactBean> data) {
                        onContactsLoaded(data);
                    }

                    protected void onContactsLoaded(List<ContactBean> data) {
                        contactListView.showContacts(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        contactListView.showMessage(e.message);
                    }
                })
        );
    }

}
