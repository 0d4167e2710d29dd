/*
 * Loads and changes the data for one course screen: its intro, its chapter list, whether the user
 * has it as a favorite, and a new order for it. Each public method builds one lesson-service
 * request, composes it with RxAsyncTransformer, subscribes a CommonSubscriber and registers the
 * result through addDisposable. A success goes to one CourseView method. Every ApiException goes
 * to view.showMessage with its message. The methods keep no state besides the view, and each call
 * starts its own request.
 */
package com.melnono.health.ui.main.lesson;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CourseBean;

import java.util.HashMap;
import java.util.List;

public class CoursePresenter extends BasePresenter {
    private CourseView view;

    public CoursePresenter(@NonNull CourseView view) {
        // Preconditions.checkNotNull throws NullPointerException for a null view at construction,
        // so the callbacks below use view without checking it.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCourseIntro(String courseId){
        // The intro request takes courseId as given, with no signed parameter map, and the
        // CourseBean reaches showCourseIntro unchanged.
        addDisposable(Http.getHttpLessonService().getCourseIntro(courseId)
                .compose(new RxAsyncTransformer<CourseBean>())
                .subscribeWith(
                        new CommonSubscriber<CourseBean>() {
                            @Override
                            protected void onSuccess(CourseBean t) {
                                onCourseIntro(t);
                            }

                            protected void onCourseIntro(CourseBean t){
                                view.showCourseIntro(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void createOrder3(String courseId) {
        HashMap<String, Object> params = new HashMap<>();
        // The order is keyed by courseId alone. The map holds that one String entry and passes
        // through signParams before createOrder.
        params.put("courseId", courseId);
        addDisposable(Http.getHttpLessonService().createOrder(signParams(params))
                .compose(new RxAsyncTransformer<BaseCommonBean>())
                .subscribeWith(
                        new CommonSubscriber<BaseCommonBean>() {
                            @Override
                            protected void onSuccess(BaseCommonBean t) {
                                onOrder(t);
                            }

                            protected void onOrder(BaseCommonBean t) {
                                // The server's result goes to showOrder as it is; its content is
                                // not checked here.
                                view.showOrder(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadFavorite(int courseId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // courseId is sent twice: as a decimal string argument, where 42 becomes "42", and as an
        // Integer inside the signed map.
        addDisposable(Http.getHttpLessonService().getFavorite(courseId+"",signParams(params))
                .compose(new RxAsyncTransformer<Boolean>())
                .subscribeWith(
                        new CommonSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                onFavorite(t);
                            }

                            protected void onFavorite(Boolean t){
                                // showFavorite takes a primitive boolean, so the Boolean is
                                // unboxed here, and a null result would throw
                                // NullPointerException.
                                view.showFavorite(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    /**
     * The action is sent as "actionId" next to courseId. On success the only call to the view is
     * onFavoriteChanged.
     */
    public void setFavorite(int action,String courseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // courseId is a String here but an int in loadFavorite, so callers convert between the two
        // forms.
        params.put("actionId", action);
        addDisposable(Http.getHttpLessonService().favorite(signParams(params))
                .compose(new RxAsyncTransformer<Boolean>())
                .subscribeWith(
                        new CommonSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                onFavoriteChanged(t);
                            }

                            protected void onFavoriteChanged(Boolean t){
                                // The Boolean from the server is dropped at this point; the view
                                // learns only that the change succeeded, not the resulting value.
                                view.onFavoriteChanged();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadCategories(int courseId){
        // The chapter list is keyed by courseId alone and is requested without signParams.
        addDisposable(Http.getHttpLessonService().getCategories(courseId)
                .compose(new RxAsyncTransformer<List<ChaptersBean>>())
                .subscribeWith(
                        new CommonSubscriber<List<ChaptersBean>>() {
                            @Override
                            protected void onSuccess(List<ChaptersBean> t) {
                                onCategories(t);
                            }

                            protected void onCategories(List<ChaptersBean> t){
                                // The chapter list reaches showCategories as received, with no
                                // sorting or filtering.
                                view.showCategories(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }
}
