/*
 * Fetches the user's invoice list ten at a time and hands each page to a MyInvoiceListView, either
 * replacing the shown list (loadInvoices) or adding to it (loadMoreInvoices). Both requests send
 * the public currentPage field. The success handlers move it forward after a page with more to
 * come and set it back to 1 after the last one, so the page asked for depends on the calls made
 * before. Failures only pass the error message to the view and leave currentPage as it was.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.InvoiceInfoBean;
import com.melnono.health.model.PagingBean;

import java.util.HashMap;

public class InvoicePresenter extends BasePresenter {

    private MyInvoiceListView view;

    /**
     * Page number sent as "current"; starts at 1 and is also written by MyInvoiceListActivity
     * before a reload.
     */
    public int currentPage = 1;

    public InvoicePresenter(@NonNull MyInvoiceListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadInvoices() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current",currentPage);
        // Page size is fixed at 10 here and in loadMoreInvoices.
        params.put("size",10);
        // The subscription is handed to addDisposable, and results come back through the onSuccess
        // or onError overrides below.
        addDisposable(Http.getHttpOrderService()
                .getInvoiceList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<InvoiceInfoBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<InvoiceInfoBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<InvoiceInfoBean> bean) {
                        handlePage(bean);
                    }

                    // Example: starting at 1 with three pages on the server, the first load moves
                    // currentPage to 2 and a load-more moves it to 3; the third page, reported
                    // without a next page, puts it back to 1 and tells the view no more pages
                    // remain.
                    protected void handlePage(PagingBean<InvoiceInfoBean> bean){
                        boolean hasNextPage;
                        // advance the page while more results remain, otherwise start over
                        if(InvoicePresenter.this.hasNextPage(bean)){
                            currentPage++;
                            hasNextPage = true;
                        }else{
                            currentPage = 1;
                            hasNextPage = false;
                        }
                        view.showInvoices(bean.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // currentPage is not changed here, so a retry asks for the same page
                        // again.
                        view.showMessage(e.message);
                    }
                }));
    }

    /**
     * Same request as loadInvoices, with the result sent to appendInvoices; callers rely on
     * currentPage already pointing at the next page.
     */
    public void loadMoreInvoices() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current",currentPage);
        params.put("size",10);
        addDisposable(Http.getHttpOrderService()
                .getInvoiceList(signParams(params))
                .compose(new RxAsyncTransformer<PagingBean<InvoiceInfoBean>>())
                .subscribeWith(new CommonSubscriber<PagingBean<InvoiceInfoBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<InvoiceInfoBean> bean) {
                        handlePage(bean);
                    }

                    protected void handlePage(PagingBean<InvoiceInfoBean> bean){
                        boolean hasNextPage;
                        if(InvoicePresenter.this.hasNextPage(bean)){
                            currentPage++;
                            hasNextPage = true;
                        }else{
                            currentPage = 1;
                            hasNextPage = false;
                        }
                        view.appendInvoices(bean.getRecords(), hasNextPage);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showMessage(e.message);
                    }
                }));
    }
}
