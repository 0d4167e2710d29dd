/*
 * Pages through the meeting list ten records at a time via the user HTTP service and delivers the
 * results to a MeetingView. The field pageNum carries paging state between calls. Each success
 * either advances it or returns it to 1 when hasNextPage says nothing follows. refresh replaces
 * the view's meetings, while loadMore appends to them.
 */
package com.melnono.health.ui.main.account.favorite.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.account.favorite.view.MeetingView;

import java.util.HashMap;

public class MeetingListPresenter extends BasePresenter {
    private MeetingView view;
    /**
     * Next page number to request. It starts at 1 and is shared by both request methods.
     */
    public int pageNum = 1;

    public MeetingListPresenter(@NonNull MeetingView view) {
        // A null view fails immediately with NullPointerException from Guava.
        this.view = Preconditions.checkNotNull(view);
    }

    public void refresh() {
        HashMap<String, Object> params = new HashMap<>();
        // The request carries the page number and a fixed size of 10 and is signed by the
        // inherited signParams.
        params.put("current", pageNum);
        params.put("size", 10);
        addDisposable(Http.getHttpUserService().getMeetingList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<MeetingBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // pageNum is unchanged after an error, so a later call retries the same
                        // page.
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<MeetingBean> pageT) {
                        // Example: starting from 1 with more pages, pageNum becomes 2. If page 1
                        // is also the last, pageNum stays 1.
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // The view replaces its meetings and learns whether more pages exist.
                        view.setMeetings(pageT.getRecords(), more);
                    }
                }));
    }

    public void loadMore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageNum);
        params.put("size", 10);
        // This sends the same request as refresh for the page stored in pageNum.
        addDisposable(Http.getHttpUserService().getMeetingList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<MeetingBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> pageT) {
                        handlePage(pageT);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    protected void handlePage(PagingBean<MeetingBean> pageT) {
                        boolean more = hasNextPage(pageT);
                        if (more) {
                            pageNum++;
                        } else {
                            pageNum = 1;
                        }

                        // The records are appended, and more tells the view whether to keep
                        // offering load-more.
                        view.appendMeetings(pageT.getRecords(), more);
                    }
                }));
    }
}
