/*
 * Loads paged meeting lists and passes each page to a MeetingListView with a flag for whether
 * another page exists. There are two lists: the regular one, which takes an optional search
 * keyword, and the ended one. Both loaders read and advance the same currentPage field, so
 * switching between them or starting a new search needs the caller to reset currentPage to 1
 * first. The page advances only on success, and the has-more flag comes from hasNextPage applied
 * to the server's paging data.
 */
package com.melnono.health.ui.main.meeting.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.meeting.view.MeetingListView;

import java.util.HashMap;

public class MeetingListPresenter extends BasePresenter {
    private MeetingListView meetingListView;
    /**
     * Public so callers can reset it. It names the next page to request and rises by one after
     * each successful load from either method.
     */
    public int currentPage = 1;

    public MeetingListPresenter(@NonNull MeetingListView meetingListView) {
        this.meetingListView = Preconditions.checkNotNull(meetingListView);
    }


    public void loadMeetingList(String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        // TextUtils.isEmpty treats null and "" alike, so in both cases no searchContent is sent at
        // all, rather than an empty filter.
        if (!TextUtils.isEmpty(keyword))
            params.put("searchContent", keyword);
        addDisposable(Http.getHttpMeetingService().getMeetingList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<MeetingBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> data) {
                        onPageLoaded(data);
                    }

                    protected void onPageLoaded(PagingBean<MeetingBean> records) {
                        // This is checked before currentPage++ and uses the page number inside the
                        // returned PagingBean, not this field. That way the flag describes the
                        // page just loaded.
                        boolean hasNextPage = MeetingListPresenter.this.hasNextPage(records);
                        // Not incremented on error, so a retry after a failure asks for the same
                        // page again.
                        currentPage++;
                        meetingListView.showMeetings(records.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        meetingListView.showMessage(e.message);
                    }
                })
        );
    }


    public void loadEndMeetingList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        // Same paging as loadMeetingList, but with no search parameter.
        addDisposable(Http.getHttpMeetingService().getEndMeetingList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<MeetingBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<MeetingBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<MeetingBean> data) {
                        onPageLoaded(data);
                    }

                    protected void onPageLoaded(PagingBean<MeetingBean> records) {
                        boolean hasNextPage = MeetingListPresenter.this.hasNextPage(records);
                        currentPage++;
                        meetingListView.showMeetings(records.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        meetingListView.showMessage(e.message);
                    }
                })
        );
    }

    @Override
    public boolean hasNextPage(PagingBean pagingBean) {
        // A null page means no more pages. Otherwise paging stops once the server's current page
        // reaches or passes its page count. For example, pages 4 and current 2 gives true, while current 4
        // gives false.
        return pagingBean != null && pagingBean.getCurrent() < pagingBean.getPages();
    }

}
