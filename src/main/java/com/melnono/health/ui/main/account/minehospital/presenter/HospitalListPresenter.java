/*
 * Requests hospital pages from the user service, ten records at a time and optionally filtered by
 * a keyword, and hands them to a HospitalListView. Both public methods send the current pageIndex.
 * On success they advance it when another page exists, or set it back to 1 when none does.
 * refreshHospitals makes the view replace its list, while loadMoreHospitals makes it append;
 * errors from either go to showMessage. Callers set pageIndex to 1 before a refresh, because
 * refreshHospitals does not reset it.
 */
package com.melnono.health.ui.main.account.minehospital.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.account.minehospital.view.HospitalListView;

import java.util.HashMap;

public class HospitalListPresenter extends BasePresenter {

    private HospitalListView view;
    // Page to request next; reset to 1 when there are no more pages
    public int pageIndex = 1;

    public HospitalListPresenter(@NonNull HospitalListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Example: with pageIndex 1 and an empty keyword, the request sends current=1 and size=10 and
     * no searchContent. If the reply reports another page, pageIndex becomes 2 and the view gets
     * canLoadMore true.
     */
    public void refreshHospitals(String keywors) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (!TextUtils.isEmpty(keywors)) {
            params.put("searchContent", keywors);
        }
        // The subscription goes to addDisposable so the base presenter holds it. The reply is cast
        // to PagingBean, so getHospitalList must emit that type.
        addDisposable(
                Http.getHttpUserService()
                        .getHospitalList(signParams(params))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object bean) {
                                handlePage((PagingBean<HospitalBean.hospitalInfoBean>) bean);
                            }

                            protected void handlePage(PagingBean<HospitalBean.hospitalInfoBean> bean) {
                                boolean canLoadMore = false;
                                if (hasNextPage(bean)) {
                                    canLoadMore = true;
                                    pageIndex++;
                                } else {
                                    pageIndex = 1;
                                }
                                view.showHospitals(bean.getRecords(), canLoadMore);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        })
        );
    }

    /**
     * Continues from the pageIndex left by the previous reply. For example, after pages 1 and 2
     * have loaded, a last page 3 sets pageIndex back to 1 and passes canLoadMore false to
     * appendHospitals.
     */
    public void loadMoreHospitals(String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("searchContent", keyword);
        }
        addDisposable(
                Http.getHttpUserService()
                        .getHospitalList(signParams(params))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object bean) {
                                handlePage((PagingBean<HospitalBean.hospitalInfoBean>) bean);
                            }

                            protected void handlePage(PagingBean<HospitalBean.hospitalInfoBean> bean) {
                                boolean canLoadmore = false;
                                if (hasNextPage(bean)) {
                                    canLoadmore = true;
                                    pageIndex++;
                                } else {
                                    pageIndex = 1;
                                }

                                view.appendHospitals(bean.getRecords(), canLoadmore);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        })
        );
    }
}
