/*
 * Drives the message screen: paged loading of messages, auditing a request, fetching a hospital,
 * ignoring a message and marking one as read. Each call builds parameters, makes the request
 * through RxAsyncTransformer, registers the subscription with addDisposable, and hands the result
 * to a MessageListView. Every error goes to showMessage. The two load methods share currentPage,
 * which each successful reply moves forward or resets to 1.
 */
package com.melnono.health.ui.main.news.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.model.MessageBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.news.view.MessageListView;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends BasePresenter {
    private MessageListView view;

    /**
     * Page number shared by loadMessages and loadMoreMessages. It is read when a request is built
     * and changed only in the reply handlers, so two calls made before the first reply both send
     * the same number.
     */
    public int currentPage = 1;

    public MessagePresenter(@NonNull MessageListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Requests the page currentPage holds, ten records per page; this method does not reset the
     * counter itself.
     */
    public void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        params.put("size", 10);
        addDisposable(Http.getHttpNewsService()
                .getMessageList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<MessageBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<MessageBean> t) {
                        handlePage(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    // Example: currentPage is 1 and the reply has a next page, so currentPage
                    // becomes 2 and hasMore is true. On the last page currentPage goes back to 1
                    // and hasMore is false, so the next call starts from the first page.
                    protected void handlePage(PagingBean<MessageBean> page) {
                        // Stays true unless hasNextPage reports that the page is the last one.
                        boolean hasMore = true;
                        if (hasNextPage(page)) {
                            currentPage++;
                        } else {
                            currentPage = 1;
                            hasMore = false;
                        }
                        // The records go to showMessages, which is the only difference from
                        // loadMoreMessages.
                        view.showMessages(page.getRecords(), hasMore);
                    }

                }));
    }

    /**
     * Builds the same request as loadMessages from the shared counter, but the reply goes to
     * appendMessages.
     */
    public void loadMoreMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("current", currentPage);
        params.put("size", 10);
        addDisposable(Http.getHttpNewsService()
                .getMessageList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<MessageBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<MessageBean> t) {
                        handlePage(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                    // Same page logic as in loadMessages. After the last page the counter is back
                    // at 1, so another call here would fetch the first page again unless the view
                    // stops when hasMore is false.
                    protected void handlePage(PagingBean<MessageBean> page) {
                        boolean hasMore = true;
                        if (hasNextPage(page)) {
                            currentPage++;
                        } else {
                            currentPage = 1;
                            hasMore = false;
                        }
                        view.appendMessages(page.getRecords(), hasMore);
                    }

                }));
    }

    /**
     * The three ids are sent together in one signed map, and the Boolean reply is passed to
     * showAuditResult unchanged.
     */
    public void audit(String applyUserId,String hospitalId,String noticeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyUserId", applyUserId);
        params.put("hospitalId", hospitalId);
        params.put("noticeId", noticeId);
        addDisposable(Http.getHttpNewsService()
                .audit(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<Boolean>() {

                    @Override
                    protected void onSuccess(Boolean t) {
                        handleAudit(t);
                    }

                    protected void handleAudit(Boolean result) {
                        view.showAuditResult(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                }));
    }

    /**
     * The id is passed to the service on its own, with no signed parameter map, unlike the paged
     * and audit requests.
     */
    public void loadHospital(String id) {
        addDisposable(Http.getHttpNewsService()
                .getHospital(id)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<HospitalBean.hospitalInfoBean>() {

                    @Override
                    protected void onSuccess(HospitalBean.hospitalInfoBean t) {
                        handleHospital(t);
                    }

                    protected void handleHospital(HospitalBean.hospitalInfoBean hospital) {
                        view.showHospital(hospital);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                }));
    }

    /**
     * Like loadHospital, this sends only the id with no signed parameters and forwards the reply
     * unchanged.
     */
    public void ignoreMessage(String id) {
        addDisposable(Http.getHttpNewsService()
                .ignore(id)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {

                    @Override
                    protected void onSuccess(BaseCommonBean t) {
                        handleIgnore(t);
                    }

                    protected void handleIgnore(BaseCommonBean ignoreBean) {
                        view.showIgnoreResult(ignoreBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                }));
    }

    public void markRead(String id) {
        // The map stays empty and is passed as is, without signParams, unlike markAllRead, which
        // signs its empty map.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getHttpNewsService()
                .setRead(id,params)
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseCommonBean>() {

                    @Override
                    protected void onSuccess(BaseCommonBean t) {
                        handleRead(t);
                    }

                    protected void handleRead(BaseCommonBean t) {
                        view.showReadResult(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }

                }));
    }
}
