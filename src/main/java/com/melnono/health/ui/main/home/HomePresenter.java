/*
 * Fetches the home screen's data for a HomeView. Each load method builds a parameter map, passes
 * it through signParams, calls one method of the HTTP base service, applies RxAsyncTransformer and
 * subscribes a CommonSubscriber, handing the subscription to addDisposable so the base presenter
 * holds it. A successful reply is cast from Object to the type the view expects and passed to
 * exactly one HomeView method, and an ApiException goes to showMessage. Loads are independent, so
 * replies reach the view in arrival order, not call order.
 */
package com.melnono.health.ui.main.home;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.NewsBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.model.WeatherBean;

import java.util.HashMap;
import java.util.List;

/**
 * 首页数据
 */
public class HomePresenter extends BasePresenter {


    /**
     * Receives every reply and error; fixed at construction.
     */
    private HomeView view;


    /**
     * checkNotNull throws NullPointerException for a null view, so no reply handler needs a null
     * check.
     */
    public HomePresenter(@NonNull HomeView view) {
        this.view = Preconditions.checkNotNull(view);
    }


    //banner
    public void loadBanners() {
        // Parameters must be in the map before signParams runs, because its result is what the
        // service call receives; here position 0 is sent.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("position", 0);

        addDisposable(Http.getHttpBaseService().getMainBannerImages(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The cast to a List type is unchecked: only the List itself is checked
                        // here, and element types are checked when entries are read. The same
                        // holds for the other list loads.
                        handleBanners((List<MainBannerBean>) obj);
                    }

                    protected void handleBanners(List<MainBannerBean> list) {
                        view.showBanners(list);
                    }


                    @Override
                    protected void onError(ApiException e) {
                        // Every load's error path passes only e.message, so the view cannot tell
                        // which request failed.
                        view.showMessage(e.message);
                    }
                }));

    }

    //资讯
    public void loadNews() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // News, health shares, cities, courses, meetings and the unread count send an empty map,
        // so the request carries whatever signParams derives from it.
        addDisposable(Http.getHttpBaseService().getMainNewsList(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleNews((List<NewsBean>) obj);
                    }

                    protected void handleNews(List<NewsBean> list) {
                        view.showNews(list);
                    }


                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));

    }

    //健康分享
    public void loadShareHealth() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        addDisposable(Http.getHttpBaseService().getMainShareHealthList(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleShareHealth((List<ShareHealthListBean>) obj);
                    }

                    protected void handleShareHealth(List<ShareHealthListBean> list) {
                        view.showShareHealth(list);
                    }


                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));

    }


    //城市列表
    public void loadCityList() {

        HashMap<String, Object> paramsMap = new HashMap<>();
        addDisposable(Http.getHttpBaseService().getAllCityList(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The city reply is a single bean, not a list; a reply of another type
                        // makes this cast throw ClassCastException inside onSuccess.
                        handleCities((SelectCityBean) obj);
                    }

                    protected void handleCities(SelectCityBean bean) {
                        view.showCityList(bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }


    /**
     * Called by HomeFragment with an area id from the saved city, a picked city or a location
     * match; earlier calls are not cancelled, so the last reply to arrive sets the weather text.
     */
    public void loadWeather(String areaId) {

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("areaId", areaId);
        addDisposable(Http.getHttpBaseService().getCityWeather(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleWeather((WeatherBean) obj);
                    }

                    protected void handleWeather(WeatherBean bean) {
                        view.showWeather(bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }


    //学习课程
    public void loadCourses() {

        HashMap<String, Object> paramsMap = new HashMap<>();
        addDisposable(Http.getHttpBaseService().getLearnCourse(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleCourses((List<CourseBean>) obj);
                    }

                    protected void handleCourses(List<CourseBean> beans) {
                        view.showCourses(beans);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }


    //会议
    public void loadMeetings() {

        HashMap<String, Object> paramsMap = new HashMap<>();
        addDisposable(Http.getHttpBaseService().getMeetingList(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleMeetings((List<MeetingBean>) obj);
                    }

                    protected void handleMeetings(List<MeetingBean> beans) {
                        view.showMeetings(beans);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }


    //直播
    public void loadLives() {

        HashMap<String, Object> paramsMap = new HashMap<>();
        // Asks for 10 lives; the view hands any non-empty list that comes back to the adapter.
        paramsMap.put("size", 10);
        addDisposable(Http.getHttpBaseService().getLiveList(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleLives((List<LiveBean>) obj);
                    }

                    protected void handleLives(List<LiveBean> beans) {
                        view.showLives(beans);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    //未读消息数
    public void loadUnreadCount() {

        HashMap<String, Object> paramsMap = new HashMap<>();
        addDisposable(Http.getHttpBaseService().getUnreadCount(signParams(paramsMap))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // Passed boxed to showUnreadCount, which shows the badge for values above
                        // zero and hides it otherwise.
                        handleUnreadCount((Long) obj);
                    }

                    protected void handleUnreadCount(Long count) {
                        view.showUnreadCount(count);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }


}
