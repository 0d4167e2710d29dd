/*
 * Fetches the user's meetings from getMyMeetingList ten records per request and passes each page
 * to a MyMeetingView. loadPage and loadNextPage build the same request from currentPage and differ
 * only in the view method they call: loadPage's results replace the list, loadNextPage's are
 * appended. currentPage is public and shared with the activity, which sets it to 1 before a
 * refresh. Each successful response either advances currentPage or puts it back to 1, and each
 * subscription is registered through addDisposable.
 */
package com.melnono.health.ui.main.account.minemeeting;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.PagingBean;

import java.util.HashMap;

/**
 * 我的会议列表的Presenter
 */
public class MyMeetingPresenter extends BasePresenter {
    private MyMeetingView view;
    /**
     * Page number to request next, starting at 1.
     */
    public int currentPage = 1;

    public MyMeetingPresenter(@NonNull MyMeetingView view) {
        // A null view fails here with NullPointerException, not later inside a response callback.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 加载第一页
     */
    public void loadPage() {
        HashMap<String, Object> map = new HashMap<>();
        // The map holds only the page number and page size and passes through signParams before it
        // is sent.
        map.put("current", currentPage);
        map.put("size", 10);
        addDisposable(Http.getHttpUserService().getMyMeetingList(signParams(map))
                .compose(new RxAsyncTransformer<PagingBean<MeetingBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> meetings) {
                        handlePage(meetings);
                    }

                    protected void handlePage(PagingBean<MeetingBean> page) {
                        boolean hasNext;
                        // Example: a response for page 1 with more pages sets currentPage to 2 and
                        // hasNext true; a response for the last page sets it back to 1 and hasNext
                        // false.
                        if (hasNextPage(page)) {
                            hasNext = true;
                            currentPage++;
                        } else {
                            hasNext = false;
                            currentPage = 1;
                        }
                        // 刷新首页
                        view.showMeetings(page.getRecords(), hasNext);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // A failed request only shows the message; currentPage and the displayed
                        // list stay as they were.
                        view.showMessage(ex.message);
                    }
                }));
    }

    /**
     * 上拉加载下一页
     */
    public void loadNextPage() {
        // Relies on the previous successful response having already advanced currentPage; before
        // any response it requests the same page as loadPage.
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", currentPage);
        map.put("size", 10);
        addDisposable(Http.getHttpUserService().getMyMeetingList(signParams(map))
                .compose(new RxAsyncTransformer<PagingBean<MeetingBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> meetings) {
                        handlePage(meetings);
                    }

                    protected void handlePage(PagingBean<MeetingBean> page) {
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
                        view.showMoreMeetings(page.getRecords(), hasNext);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // On failure currentPage is not advanced, so the next pull asks for the
                        // same page again.
                        view.showMessage(ex.message);
                    }
                }));
    }
}
