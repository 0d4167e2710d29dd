/*
 * Feeds the home screen of the lesson section with banners, the courses the user is learning, the
 * course catalogue with optional filters, the course-type dictionary and study time, and handles
 * free subscription to a course. Each method starts one independent request. When the endpoint
 * takes parameters, it builds a map and passes it through signParams, then registers the
 * subscription with addDisposable. Each result goes to one matching HomeView method, and every
 * ApiException goes to showMessage. The presenter keeps no state besides the view, so the calls do
 * not depend on one another.
 */
package com.melnono.health.ui.main.lesson;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.CourseTypeDictionary;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.StudyTimeBean;
import com.melnono.health.model.UserCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BasePresenter {
    private HomeView view;

    public HomePresenter(@NonNull HomeView view) {
        // A null view throws NullPointerException here, so no callback needs to check it later.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadBanners() {
        HashMap<String, Object> params = new HashMap<>();
        // Banner position 1 is a fixed value; this presenter never asks for any other position.
        params.put("position", 1);
        addDisposable(Http.getHttpBaseService().getMainBannerImages(signParams(params))
                .compose(new RxAsyncTransformer<List<MainBannerBean>>())
                .subscribeWith(
                        new CommonSubscriber<List<MainBannerBean>>() {
                            @Override
                            protected void onSuccess(List<MainBannerBean> t) {
                                onBanners(t);
                            }

                            protected void onBanners(List<MainBannerBean> t) {
                                view.showBanners(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadLearnCourses(){
        HashMap<String, Object> params = new HashMap<>();
        // The map is empty, so the request carries only what signParams returns for an empty map.
        addDisposable(Http.getHttpLessonService().getLearnCourse(signParams(params))
                .compose(new RxAsyncTransformer<List<CourseBean>>())
                .subscribeWith(
                        new CommonSubscriber<List<CourseBean>>() {
                            @Override
                            protected void onSuccess(List<CourseBean> t) {
                                onLearnCourses(t);
                            }

                            protected void onLearnCourses(List<CourseBean> t){
                                view.showLearnCourses(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadAllCourses(int type, boolean onlyMyHospital, int sortOption){
        HashMap<String, Object> params = new HashMap<>();
        // -1 means "no filter": courseType and sortOption are then left out of the map, while
        // onlyMyHospital is always sent. For example, type 2, onlyMyHospital false and sortOption
        // -1 give {courseType=2, onlyMyHospital=false}.
        if (type != -1)
            params.put("courseType", type);
        params.put("onlyMyHospital", onlyMyHospital);
        if (sortOption != -1)
            params.put("sortOption", sortOption);
        addDisposable(Http.getHttpLessonService().getAllCourse(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<CourseBean>>())
                .subscribeWith(
                        new CommonSubscriber<PagingBean<CourseBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<CourseBean> t) {
                                onAllCourses(t);
                            }

                            protected void onAllCourses(PagingBean<CourseBean> t){
                                // Only the records of the paging result reach the view, and the
                                // page fields are discarded. No current or size key is sent, so
                                // this method asks for no particular page.
                                view.showAllCourses(t.getRecords());
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadCourseTypes(){
        HashMap<String, Object> params = new HashMap<>();
        // The dictionary endpoint takes a list of keys. Here the list holds only course_type, so
        // the map is {keys=[course_type]}.
        List<String> ls = new ArrayList<>();
        ls.add("course_type");
        params.put("keys", ls);
        addDisposable(Http.getHttpLessonService().getCourseTypeDictionary(signParams(params))
    .compose(new RxAsyncTransformer<CourseTypeDictionary>())
            .subscribeWith(
            new CommonSubscriber<CourseTypeDictionary>() {
            @Override
            protected void onSuccess(CourseTypeDictionary t) {
                onCourseTypes(t);
            }

            protected void onCourseTypes(CourseTypeDictionary t){
                view.showCourseTypes(t);
            }

            @Override
            protected void onError(ApiException ex) {
                view.showMessage(ex.message);
            }
        }));
    }

    public void loadStudyTime(){
        // Study time takes no parameters, so this request skips signParams.
        addDisposable(Http.getHttpLessonService().getStudyTime()
        .compose(new RxAsyncTransformer<StudyTimeBean>())
            .subscribeWith(
                new CommonSubscriber<StudyTimeBean>() {
                    @Override
                    protected void onSuccess(StudyTimeBean t) {
                        onStudyTime(t);
                    }

                    protected void onStudyTime(StudyTimeBean t){
                        view.showStudyTime(t);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
        }));
    }

    public void subscribeFree(String courseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // courseId goes in as a String, and the UserCourseBean that comes back is passed to
        // showSubscription.
        addDisposable(Http.getHttpLessonService().subscribeFree(signParams(params))
                .compose(new RxAsyncTransformer<UserCourseBean>())
                .subscribeWith(
                        new CommonSubscriber<UserCourseBean>() {
                            @Override
                            protected void onSuccess(UserCourseBean t) {
                                onSubscription(t);
                            }

                            protected void onSubscription(UserCourseBean t) {
                                view.showSubscription(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }
}
