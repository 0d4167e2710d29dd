/*
 * Fetches credential pages of ten records from the meeting service and hands them to a
 * MyCertificateView. pageIndex is the paging cursor shared by both load methods. loadCredentials
 * delivers its page through showCredentials to replace the list, and loadMoreCredentials through
 * appendCredentials to extend it; errors in either go to showMessage. After each successful page
 * the cursor moves forward when hasNextPage reports another page and goes back to 1 when it does
 * not. The activity also sets it to 1 before a refresh.
 */
package com.melnono.health.ui.main.account.minecertificate;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.CredentialBean;
import com.melnono.health.model.PagingBean;

import java.util.HashMap;

public class MyCertificatePresenter extends BasePresenter {

    /**
     * Requests the page at pageIndex, not pageIndex + 1, because a successful earlier load already
     * advanced the cursor. For example, after page 1 reports a next page, pageIndex is 2 and this
     * call sends current = 2.
     */
    public void loadMoreCredentials() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        addDisposable(Http.getHttpMeetingService().getCredentialList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object o) {
                        handlePage((PagingBean<CredentialBean>) o);
                    }

                    protected void handlePage(PagingBean<CredentialBean> pagingBean) {
                        boolean hasNextPage = hasNextPage(pagingBean);
                        if (hasNextPage) {
                            pageIndex++;
                        } else {
                            pageIndex = 1;
                        }
                        view.appendCredentials(pagingBean.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    /**
     * Sends the same request as loadMoreCredentials; only the view callback differs. The page size
     * of 10 and the cursor updates must therefore stay in step between the two.
     */
    public void loadCredentials() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);

        addDisposable(Http.getHttpMeetingService().getCredentialList(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object o) {
                        handlePage((PagingBean<CredentialBean>) o);
                    }

                    protected void handlePage(PagingBean<CredentialBean> pagingBean) {
                        boolean hasNextPage = hasNextPage(pagingBean);
                        if (hasNextPage) {
                            pageIndex++;
                        } else {
                            pageIndex = 1;
                        }
                        view.showCredentials(pagingBean.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }

    private MyCertificateView view;
    public int pageIndex = 1;

    public MyCertificatePresenter(@NonNull MyCertificateView view) {
        this.view = Preconditions.checkNotNull(view);
    }

}
