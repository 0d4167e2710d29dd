/*
 * Fetches the user's courses from getStudyList ten records per request and passes each page to a
 * MyStudyView. loadPage and loadNextPage send the same request built from currentPage; loadPage's
 * result replaces the shown list and loadNextPage's is appended. currentPage is public and shared
 * with the activity, which sets it to 1 before a refresh. Every successful response advances the
 * cursor or puts it back to 1, and subscriptions are registered through addDisposable.
 */
package com.melnono.health.ui.main.account.minestudy;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.PagingBean;

import java.util.HashMap;

/**
 * 我的课程列表的Presenter
 */
public class MyStudyPresenter extends BasePresenter {
    private MyStudyView view;
    /**
     * Page number to request next, starting at 1.
     */
    public int currentPage = 1;

    public MyStudyPresenter(@NonNull MyStudyView view) {
        // A null view is rejected at construction with NullPointerException.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 加载第一页
     */
    public void loadPage() {
        HashMap<String, Object> map = new HashMap<>();
        // Only the page number and size of 10 are sent, after signParams processes the map.
        map.put("current", currentPage);
        map.put("size", 10);
        addDisposable(Http.getHttpLessonService().getStudyList(signParams(map))
                .compose(new RxAsyncTransformer<PagingBean<CourseBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<CourseBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<CourseBean> courses) {
                        handlePage(courses);
                    }

                    protected void handlePage(PagingBean<CourseBean> page) {
                        boolean hasNext;
                        // Example: page 2 of 3 sets currentPage to 3 with hasNext true; page 3
                        // sets it back to 1 with hasNext false.
                        if (hasNextPage(page)) {
                            hasNext = true;
                            currentPage++;
                        } else {
                            hasNext = false;
                            currentPage = 1;
                        }
                        // 刷新首页
                        view.showCourses(page.getRecords(), hasNext);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Errors only reach the view as a message; currentPage is not changed.
                        view.showMessage(ex.message);
                    }
                }));
    }

    /**
     * 上拉加载下一页
     */
    public void loadNextPage() {
        // Depends on the last successful response having advanced currentPage; before any response
        // it requests the same page as loadPage.
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", currentPage);
        map.put("size", 10);
        addDisposable(Http.getHttpLessonService().getStudyList(signParams(map))
                .compose(new RxAsyncTransformer<PagingBean<CourseBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<CourseBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<CourseBean> courses) {
                        handlePage(courses);
                    }

                    protected void handlePage(PagingBean<CourseBean> page) {
                        boolean hasNext;
                        // Same cursor rule as loadPage: advance on more pages, otherwise back to
                        // 1.
                        if (hasNextPage(page)) {
                            hasNext = true;
                            currentPage++;
                        } else {
                            hasNext = false;
                            currentPage = 1;
                        }
                        view.showMoreCourses(page.getRecords(), hasNext);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Without an advance, the next pull-up asks for the same page again.
                        view.showMessage(ex.message);
                    }
                }));
    }
}
