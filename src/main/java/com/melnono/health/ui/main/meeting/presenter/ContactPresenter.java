/*
 * Sends contact create, update and delete requests and loads the certification type dictionary,
 * reporting each outcome to one UserInfoView. Every method follows the same path: it builds or
 * takes a parameter map, signs it with signParams, calls the service, composes with
 * RxAsyncTransformer, subscribes with a CommonSubscriber and registers it through addDisposable.
 * Success calls a view method specific to the action, while each failure shows the ApiException
 * message through showMessage. No state is kept between calls beyond the view, and nothing here
 * stops two requests from running at once.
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
import com.melnono.health.model.UserInfoDictionary;
import com.melnono.health.ui.main.meeting.view.UserInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactPresenter extends BasePresenter {
    /**
     * Checked for null in the constructor, so the callbacks below call it without a guard.
     */
    private UserInfoView contactView;

    public ContactPresenter(@NonNull UserInfoView contactView) {
        this.contactView = Preconditions.checkNotNull(contactView);
    }

    /**
     * The caller supplies the full field map, which is signed before sending. On success the
     * view's onContactSaved is called, the same reaction as in saveContact.
     */
    public void updateContact(HashMap<String, Object> params) {
        addDisposable(Http.getHttpBaseService().updateContact(signParams(params))
                .compose(new RxAsyncTransformer<BaseCommonBean>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                    @Override
                    protected void onSuccess(BaseCommonBean data) {
                        onUpdateSuccess(data);
                    }

                    protected void onUpdateSuccess(BaseCommonBean data) {
                        // Only the fact of success reaches the view, because the response bean is
                        // not passed on.
                        contactView.onContactSaved();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Error handling is identical in all four methods, so any change to how
                        // errors are shown must be made in each one.
                        contactView.showMessage(e.message);
                    }
                })
        );
    }

    /**
     * The contact id goes to the service as its own argument rather than inside the map. That
     * leaves the signed map empty apart from whatever signParams adds.
     */
    public void deleteContact(String id) {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getHttpBaseService().deleteContact(id, signParams(params))
                .compose(new RxAsyncTransformer<BaseCommonBean>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                    @Override
                    protected void onSuccess(BaseCommonBean data) {
                        onDeleteSuccess(data);
                    }

                    protected void onDeleteSuccess(BaseCommonBean data) {
                        // Success only calls onContactDeleted; the view gets no data back.
                        contactView.onContactDeleted();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        contactView.showMessage(e.message);
                    }
                })
        );
    }


    /**
     * Same success and error handling as updateContact; only the service call differs.
     */
    public void saveContact(HashMap<String, Object> params) {
        addDisposable(Http.getHttpBaseService().saveContact(signParams(params))
                .compose(new RxAsyncTransformer<BaseCommonBean>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {
                    @Override
                    protected void onSuccess(BaseCommonBean data) {
                        onSaveSuccess(data);
                    }

                    protected void onSaveSuccess(BaseCommonBean data) {
                        contactView.onContactSaved();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        contactView.showMessage(e.message);
                    }
                })
        );
    }

    public void loadCertificationTypes() {
        HashMap<String, Object> params = new HashMap<>();
        // The dictionary request takes its keys as a list under "keys". Here the list holds the
        // single key certification_type, and more keys would be added to the same list.
        List<String> listKeys = new ArrayList<>();
        listKeys.add("certification_type");
        params.put("keys", listKeys);
        addDisposable(Http.getHttpUserService().getUserDictionary(signParams(params))
                .compose(new RxAsyncTransformer<UserInfoDictionary>())
                .subscribeWith(new CommonSubscriber<UserInfoDictionary>() {
                    @Override
                    protected void onSuccess(UserInfoDictionary data) {
                        onDictionaryLoaded(data);
                    }

                    protected void onDictionaryLoaded(UserInfoDictionary data) {
                        // The whole dictionary object is passed on, so picking out the
                        // certification types is left to showUserInfo.
                        contactView.showUserInfo(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        contactView.showMessage(e.message);
                    }
                })
        );

    }
}
