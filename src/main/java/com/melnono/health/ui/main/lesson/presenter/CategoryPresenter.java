/*
 * Each loadCategories call sends one request for a course's chapters and registers it through
 * addDisposable. The list goes to ChaptersView.showChapters, and ApiException messages go to
 * showMessage. The presenter keeps no state apart from the view.
 */
package com.melnono.health.ui.main.lesson.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.ui.main.lesson.view.ChaptersView;

import java.util.List;

/**
 * Presenter that only loads the chapter list of one course into a ChaptersView.
 */
public class CategoryPresenter extends BasePresenter {
    private ChaptersView view;

    public CategoryPresenter(@NonNull ChaptersView view) {
        // Preconditions.checkNotNull throws NullPointerException for a null view, so neither
        // callback checks view before using it.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCategories(int courseId){
        // courseId is passed straight to getCategories without signParams. The list goes to
        // showChapters as received, and failures go to showMessage.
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
