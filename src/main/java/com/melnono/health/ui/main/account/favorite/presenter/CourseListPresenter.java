/*
 * Fetches the course list ten records at a time from the user HTTP service and hands each page to
 * a FavoriteCourseView. refresh and loadMore build the same request from the shared pageNum field.
 * They differ only in whether the view replaces or appends the records. After each successful
 * page, pageNum moves to the next page, or back to 1 when no further page exists, so the counter
 * stays meaningful only if the requests complete in order.
 */
package com.melnono.health.ui.main.account.favorite.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.account.favorite.view.FavoriteCourseView;

import java.util.HashMap;

public class CourseListPresenter extends BasePresenter {
    private FavoriteCourseView view;
    /**
     * This is the page the next request asks for, starting at 1. Both methods read it, and it
     * changes only in handlePage.
     */
    public int pageNum = 1;

    public CourseListPresenter(@NonNull FavoriteCourseView view) {
        // Guava throws NullPointerException here if the view is null.
        this.view = Preconditions.checkNotNull(view);
    }


    public void refresh() {
        HashMap<String, Object> params = new HashMap<>();
        // "current" is the page number and "size" the page length; the map goes through the
        // inherited signParams before it is sent.
        params.put("current", pageNum);
        params.put("size", 10);
        addDisposable(Http.getHttpUserService().getLessonList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<CourseBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<CourseBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<CourseBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // pageNum is not touched on error, so the next call requests the same page
                        // again.
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<CourseBean> pageT) {
                        // Worked example: pageNum 1 with later pages still available means this
                        // response was page 1, and pageNum becomes 2. When the last page arrives,
                        // pageNum goes back to 1.
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // more tells the view whether another page can be loaded.
                        view.setCourses(pageT.getRecords(), more);
                    }
                }));
    }

    public void loadMore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageNum);
        params.put("size", 10);
        addDisposable(Http.getHttpUserService().getLessonList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<CourseBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<CourseBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<CourseBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<CourseBean> pageT) {
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // The paging logic matches refresh; the only difference is that records
                        // are appended rather than replacing the list.
                        view.appendCourses(pageT.getRecords(), more);
                    }
                }));
    }
}
