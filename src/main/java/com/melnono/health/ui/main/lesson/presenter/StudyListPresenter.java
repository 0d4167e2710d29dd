/*
 * Loads the user's study list ten courses per page for a CourseListView, keeping the next page
 * number in currentPage. loadStudyList and loadMoreStudyList send the same request and update
 * currentPage the same way. They differ only in the callback: showCourses or showMoreCourses. When
 * the response reports a further page, currentPage moves forward by one; otherwise it goes back to
 * 1 and the view is told there is nothing more.
 */
package com.melnono.health.ui.main.lesson.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.lesson.view.CourseListView;

import java.util.HashMap;

public class StudyListPresenter extends BasePresenter {
    /**
     * The page the next request asks for. After a last page it returns to 1, so the following call
     * starts over.
     */
    public int currentPage = 1;
    private CourseListView view;

    public StudyListPresenter(@NonNull CourseListView view) {
        // Preconditions.checkNotNull throws NullPointerException for a null view, so the callbacks
        // never check it.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadStudyList() {
        HashMap<String, Object> params = new HashMap<>();
        // currentPage is sent as it stands and is not reset first. If earlier calls left it at 3,
        // a fresh loadStudyList asks for page 3.
        params.put("current", currentPage);
        // Page size is fixed at 10 in both load methods.
        params.put("size", 10);
        addDisposable(Http.getHttpLessonService().getStudyList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<CourseBean>>())
                .subscribeWith(
                        new CommonSubscriber<PagingBean<CourseBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<CourseBean> t) {
                                onStudyList(t);
                            }

                            protected void onStudyList(PagingBean<CourseBean> t) {
                                // If hasNextPage reports another page, currentPage goes from n to
                                // n+1 and hasMore stays true. Otherwise currentPage becomes 1 and
                                // hasMore is false, so a last page fetched at current 4 leaves
                                // currentPage at 1.
                                boolean hasNext = hasNextPage(t);
                                boolean hasMore = true;
                                if (hasNext) {
                                    currentPage ++;
                                } else {
                                    currentPage = 1;
                                    hasMore = false;
                                }
                                view.showCourses(t.getRecords(), hasMore);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadMoreStudyList() {
        HashMap<String, Object> params = new HashMap<>();
        // Reads the same shared currentPage that loadStudyList advanced. After a first load that
        // found another page, this call requests page 2.
        params.put("current", currentPage);
        params.put("size", 10);
        addDisposable(Http.getHttpLessonService().getStudyList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<CourseBean>>())
                .subscribeWith(
                        new CommonSubscriber<PagingBean<CourseBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<CourseBean> t) {
                                onMoreStudyList(t);
                            }

                            protected void onMoreStudyList(PagingBean<CourseBean> t) {
                                // Same page bookkeeping as onStudyList; only the view method that
                                // receives the records differs.
                                boolean hasNext = hasNextPage(t);
                                boolean hasMore = true;
                                if (hasNext) {
                                    currentPage ++;
                                } else {
                                    currentPage = 1;
                                    hasMore = false;
                                }
                                view.showMoreCourses(t.getRecords(), hasMore);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }
}
