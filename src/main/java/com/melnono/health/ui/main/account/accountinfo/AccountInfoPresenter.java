/*
 * Issues the network requests behind the account-info screen and hands each result to an
 * AccountInfoView. Each of the five public methods follows the same path: build a parameter map,
 * pass it through signParams, send it to an Http service, apply RxAsyncTransformer and subscribe
 * with a CommonSubscriber. On success the untyped response is cast to the bean type for that
 * request and sent to the matching show method on the view, and on failure the ApiException's
 * message goes to showMessage. Every subscription is passed to addDisposable, and none of the
 * methods depend on being called in any order.
 */
package com.melnono.health.ui.main.account.accountinfo;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.model.UserBean;
import com.melnono.health.model.UserInfoDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountInfoPresenter extends BasePresenter {

    /**
     * Set once in the constructor and never null afterwards, so the callbacks below can call it
     * without checking.
     */
    private AccountInfoView view;

    public AccountInfoPresenter(@NonNull AccountInfoView view) {
        // checkNotNull throws NullPointerException on a null view, so a presenter cannot be
        // created without a view to report to.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Sends an empty parameter map, so the request carries only what signParams puts into it.
     */
    public void loadUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(
                Http.getHttpUserService().getUserInfo(signParams(map))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object object) {
                                // The cast throws ClassCastException if this service returns
                                // anything other than a UserBean for getUserInfo.
                                handleUserInfo((UserBean) object);
                            }

                            // Declared on the anonymous subscriber, so it can only be called from
                            // onSuccess above.
                            protected void handleUserInfo(UserBean data) {
                                view.showUserInfo(data);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                // The same error path is used by all five requests, so the view
                                // cannot tell which call failed from the message alone.
                                view.showMessage(e.message);
                            }
                        }));
    }

    /**
     * The caller's map is passed to signParams as it is; this method adds no fields, so the caller
     * must put in every user field to update.
     */
    public void updateUserInfo(HashMap<String, Object> map) {
        addDisposable(
                Http.getHttpUserService().updateUserInfo(signParams(map))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object object) {
                                handleUpdate((BaseCommonBean) object);
                            }

                            protected void handleUpdate(BaseCommonBean data) {
                                view.showUpdateResult(data);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        }));
    }

    /**
     * Follows the same path as updateUserInfo but calls applyHospital, and the result is sent to
     * showApplyResult instead of showUpdateResult.
     */
    public void applyHospital(HashMap<String, Object> map) {
        addDisposable(
                Http.getHttpUserService().applyHospital(signParams(map))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object object) {
                                handleApply((BaseCommonBean) object);
                            }

                            protected void handleApply(BaseCommonBean data) {
                                view.showApplyResult(data);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        }));
    }

    /**
     * Asks for six dictionary groups in one request; a single UserInfoDictionary comes back to the
     * view for all of them.
     */
    public void loadUserDictionary() {
        HashMap<String, Object> map = new HashMap<>();
        // Dictionary groups requested from the server
        List<String> list = new ArrayList<>();
        list.add("education_background");
        list.add("certification_type");
        list.add("chinese_nation");
        list.add("professional_title");
        list.add("occupation");
        list.add("duties");
        // The map is typed HashMap<String, Object>, which lets the whole list go in as the value
        // of one "keys" entry.
        map.put("keys", list);
        addDisposable(
                Http.getHttpUserService().getUserDictionary(signParams(map))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object object) {
                                handleDictionary((UserInfoDictionary) object);
                            }

                            protected void handleDictionary(UserInfoDictionary data) {
                                view.showDictionary(data);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        }));
    }

    /**
     * The only request here that goes through the base service rather than the user service; like
     * loadUserInfo it sends an empty map.
     */
    public void loadCityList() {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(
                Http.getHttpBaseService().getAllCityList(signParams(map))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object object) {
                                handleCityList((SelectCityBean) object);
                            }

                            protected void handleCityList(SelectCityBean data) {
                                view.showCityList(data);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        }));
    }
}
