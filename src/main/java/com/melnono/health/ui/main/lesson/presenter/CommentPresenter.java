/*
 * Pages through a course's comments and likes or unlikes single comments for a CommentView.
 * loadComments sends the public currentPage as "current", starting from 1, and advances it by one
 * after each successful page, so repeated calls walk forward page by page. Nothing in the class
 * resets currentPage; since the field is public, it can be set back from outside. likeComment and
 * unlikeComment do not touch paging and pass the returned CommentBean to the view. hasNextPage is
 * overridden to compare the page count of the response with its current page.
 */
package com.melnono.health.ui.main.lesson.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CommentBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.lesson.view.CommentView;

import java.util.HashMap;

public class CommentPresenter extends BasePresenter {
    /**
     * The 1-based page that the next loadComments call requests.
     */
    public int currentPage = 1;
    private CommentView view;

    public CommentPresenter(@NonNull CommentView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadComments(int courseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        params.put("courseId", courseId);
        addDisposable(Http.getHttpLessonService().getCourseCommentList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<CommentBean>>())
                .subscribeWith(
                        new CommonSubscriber<PagingBean<CommentBean>>() {
                            @Override
                            protected void onSuccess(PagingBean<CommentBean> t) {
                                onComments(t);
                            }

                            protected void onComments(PagingBean<CommentBean> t) {
                                // hasNext is taken from the response before currentPage moves, and
                                // the counter advances even on the last page. For example, sending
                                // current 3 and getting back pages 3 with current 3 gives hasNext
                                // false and currentPage 4.
                                boolean hasNext = hasNextPage(t);
                                currentPage ++;
                                view.showComments(t.getRecords(), hasNext);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void likeComment(int courseId, int messageId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // Like and unlike send the same two keys; only the endpoint and the view callback differ.
        params.put("messageId", messageId);
        addDisposable(Http.getHttpLessonService().likeComment(signParams(params))
                .compose(new RxAsyncTransformer<CommentBean>())
                .subscribeWith(
                        new CommonSubscriber<CommentBean>() {
                            @Override
                            protected void onSuccess(CommentBean t) {
                                onLiked(t);
                            }

                            protected void onLiked(CommentBean t){
                                view.showLiked(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void unlikeComment(int courseId, int messageId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("messageId", messageId);
        addDisposable(Http.getHttpLessonService().unLikeComment(signParams(params))
                .compose(new RxAsyncTransformer<CommentBean>())
                .subscribeWith(
                        new CommonSubscriber<CommentBean>() {
                            @Override
                            protected void onSuccess(CommentBean t) {
                                onUnliked(t);
                            }

                            protected void onUnliked(CommentBean t){
                                view.showUnliked(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    @Override
    public boolean hasNextPage(PagingBean bean) {
        // True only for a non-null response whose page count differs from its current page. For
        // example, pages 5 with current 2 gives true, and pages 2 with current 2 gives false.
        return bean != null && bean.getPages() != bean.getCurrent();
    }
}
