/*
 * Fetches pages of courses from the lesson service for a search term and hands them to a
 * SearchCourseView. searchCourses and loadMoreCourses build the same request and differ only in
 * whether the view replaces or appends the records. Both read and advance the shared pageIndex, so
 * the page requested depends on how many earlier calls succeeded. Errors reach the view as a
 * message and leave pageIndex unchanged.
 */
package com.melnono.health.ui.main.search.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.search.view.SearchCourseView;

import java.util.HashMap;

public class CourseSearchPresenter extends BasePresenter {
    /**
     * This is the next page to request, starting at 1. It is public and this class only increments
     * it, so returning to page 1 for a new term is left to callers.
     */
    public int pageIndex = 1;
    private SearchCourseView view;

    public CourseSearchPresenter(@NonNull SearchCourseView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * With pageIndex at 1, this sends current=1 and size=10; on success it shows the records and
     * moves pageIndex to 2.
     */
    public void searchCourses(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        // A null or empty term leaves out the searchContent key, so the request carries no filter.
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpLessonService().getAllCourse(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<CourseBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<CourseBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<CourseBean> data) {
                        boolean hasNextPage = hasNextPage(data);
                        // The increment happens whether or not another page exists.
                        pageIndex++;
                        view.showResults(data.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                }));
    }

    /**
     * Continues from pageIndex: after one successful search it asks for page 2 and, on success,
     * sets pageIndex to 3.
     */
    public void loadMoreCourses(String searchContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("searchContent", searchContent);
        }

        addDisposable(Http.getHttpLessonService().getAllCourse(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<CourseBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<CourseBean> data) {
                        handlePage(data);
                    }

                    protected void handlePage(PagingBean<CourseBean> data) {
                        boolean hasNextPage = hasNextPage(data);
                        pageIndex++;
                        view.appendResults(data.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        view.showMessage(ex.message);
                    }
                }));
    }
}
