/*
 * Serves a course detail screen that plays chapters. It loads one chapter and the chapter list,
 * pages through comments, posts new ones, reads and changes the favorite flag, and reports
 * playback progress. Each method sends one lesson-service request, registers it with addDisposable
 * and routes the result to one CourseDetailView method, with every ApiException going to
 * showMessage. The only shared state is the public currentPage used by loadComments. It starts at
 * 1 and grows by one after each successful page. updatePlayProgress hands nothing to the view on
 * success.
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
import com.melnono.health.model.CommentBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.lesson.view.CourseDetailView;

import java.util.HashMap;
import java.util.List;

public class CourseDetailPresenter extends BasePresenter {
    /**
     * The 1-based page for the next loadComments call. This class never resets it, so reloading
     * comments from the start means setting it back to 1 from outside.
     */
    public int currentPage = 1;
    private CourseDetailView view;

    public CourseDetailPresenter(@NonNull CourseDetailView view) {
        // A null view throws NullPointerException at construction, so the callbacks can use view
        // directly.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCourseDetail(int courseId, int chapterId) {
        // Both ids go straight to getCourseDetail without a signed map, and the single
        // ChaptersBean goes to showChapter.
        addDisposable(Http.getHttpLessonService().getCourseDetail(courseId, chapterId)
                .compose(new RxAsyncTransformer<ChaptersBean>())
                .subscribeWith(
                        new CommonSubscriber<ChaptersBean>() {
                            @Override
                            protected void onSuccess(ChaptersBean t) {
                                onChapter(t);
                            }

                            protected void onChapter(ChaptersBean t) {
                                view.showChapter(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void loadCategories(int courseId){
        // The chapter list is requested by courseId alone, without signParams, and reaches
        // showChapters unchanged.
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
                                // hasNextPage here is the inherited BasePresenter version, since
                                // this class does not override it the way CommentPresenter does.
                                // The page counter advances after every successful page, whatever
                                // hasNext is.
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

    public void pushComment(int courseId, String message){
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // The comment text is sent as "message" with no trimming or empty check. The CommentBean
        // the server returns goes to showComment.
        params.put("message", message);
        addDisposable(Http.getHttpLessonService().pushComment(signParams(params))
                .compose(new RxAsyncTransformer<CommentBean>())
                .subscribeWith(
                        new CommonSubscriber<CommentBean>() {
                            @Override
                            protected void onSuccess(CommentBean t) {
                                onComment(t);
                            }

                            protected void onComment(CommentBean t) {
                                view.showComment(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }


    public void loadFavorite(int courseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // courseId travels twice: as a decimal string argument, where 7 becomes "7", and as an
        // Integer in the signed map.
        addDisposable(Http.getHttpLessonService().getFavorite(courseId + "", signParams(params))
                .compose(new RxAsyncTransformer<Boolean>())
                .subscribeWith(
                        new CommonSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                onFavorite(t);
                            }

                            protected void onFavorite(Boolean t) {
                                // showFavorite takes a primitive boolean, so a null Boolean from
                                // the server would throw NullPointerException on unboxing.
                                view.showFavorite(t);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    /**
     * The action is sent as "actionId". On success only onFavoriteChanged is called on the view.
     */
    public void setFavorite(int action, String courseId) {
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
                                // The server's Boolean does not reach the view; only the fact that
                                // the call succeeded is passed on.
                                onFavoriteChanged(t);
                            }

                            protected void onFavoriteChanged(Boolean t) {
                                view.onFavoriteChanged();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                view.showMessage(ex.message);
                            }
                        }));
    }

    public void updatePlayProgress(long beginTime, long endTime, String _id, int chapterId, long latestProgress) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("chapterId", chapterId);
        // beginTime, endTime and chapterId go in as numbers, while latestProgress is turned into
        // its decimal string, so 125000 becomes "125000". _id is passed to updatePlayProgress
        // beside the signed map, not inside it.
        params.put("latestProgress", latestProgress + "");
        addDisposable(Http.getHttpLessonService().updatePlayProgress(_id,signParams(params))
                .compose(new RxAsyncTransformer<Boolean>())
                .subscribeWith(
                        new CommonSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                onProgressSaved(t);
                            }

                            protected void onProgressSaved(Boolean t) {

                            }

                            @Override
                            protected void onError(ApiException ex) {
                                // A failed progress report shows its message to the user, the same
                                // way as any other failure.
                                view.showMessage(ex.message);
                            }
                        }));
    }
}
