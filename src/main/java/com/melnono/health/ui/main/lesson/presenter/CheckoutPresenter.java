/*
 * Drives a checkout screen through a ChapterActionView with three independent requests. It reads
 * the user balance from the order service, creates an order from a map the caller builds, and
 * loads a course's chapter list from the lesson service. Each request is composed with
 * RxAsyncTransformer, subscribed with a CommonSubscriber and registered via addDisposable.
 * Successes go to one view method each, and any ApiException goes to showMessage. Nothing is kept
 * between calls besides the view.
 */
package com.melnono.health.ui.main.lesson.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.ui.main.lesson.view.ChapterActionView;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for checkout: the user balance, order creation and the chapter list of a course.
 */
public class CheckoutPresenter extends BasePresenter {
    private ChapterActionView view;

    public CheckoutPresenter(@NonNull ChapterActionView view) {
        // A null view fails here with NullPointerException instead of inside a later callback.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadBalance() {
        // The balance request carries no parameters of its own; the empty map only passes through
        // signParams.
        HashMap<String, Object> params = new HashMap<>();
        // The balance comes back typed as a String and is not parsed into a number in this class.
        addDisposable(Http.getHttpOrderService().getUserBalance(signParams(params))
                .compose(new RxAsyncTransformer<String>())
                .subscribeWith(
                        new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String t) {
                                onBalance(t);
                            }

                            protected void onBalance(String t) {
                                view.showError(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void createOrder2(HashMap<String, Object> params) {
        // The caller owns the whole parameter map. It is signed and sent as given, and this method
        // adds no key, so every key createOrder needs must already be in it.
        addDisposable(Http.getHttpLessonService().createOrder(signParams(params))
                .compose(new RxAsyncTransformer<BaseCommonBean>())
                .subscribeWith(
                        new CommonSubscriber<BaseCommonBean>() {
                            @Override
                            protected void onSuccess(BaseCommonBean t) {
                                onOrder(t);
                            }

                            protected void onOrder(BaseCommonBean t){
                                // The order result reaches showCommonResult unchanged;
                                // CoursePresenter routes the same endpoint's result to showOrder
                                // instead.
                                view.showCommonResult(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadCategories(int courseId){
        // An unsigned request keyed only by courseId, like the other getCategories calls in this
        // package.
        addDisposable(Http.getHttpLessonService().getCategories(courseId)
                .compose(new RxAsyncTransformer<List<ChaptersBean>>())
                .subscribeWith(
                        new CommonSubscriber<List<ChaptersBean>>() {
                            @Override
                            protected void onSuccess(List<ChaptersBean> t) {
                                onCategories(t);
                            }

                            protected void onCategories(List<ChaptersBean> t){
                                view.showChapters(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }
}
