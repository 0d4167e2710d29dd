/*
 * Fetches the user's charge records page by page and hands them to a ChargeListView, replacing the
 * shown list on refresh and appending to it on loadMore. Both calls send the shared currentPage
 * with a page size of 10, signed by the base presenter. Each runs asynchronously, and
 * addDisposable keeps the subscription. After each response currentPage moves forward when another
 * page exists and returns to 1 otherwise, so the page each call requests depends on the previous
 * response.
 */
package com.melnono.health.ui.main.order.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.ChargeBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.order.view.ChargeListView;

import java.util.HashMap;

public class ChargeListPresenter extends BasePresenter {

  /**
   * Refresh sends this value as it stands. For example, after a refresh that found more data it is
   * 2, so a second refresh requests page 2 unless a caller sets it back to 1.
   */
  public int currentPage = 1;

  private ChargeListView view;

  public ChargeListPresenter(@NonNull ChargeListView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  /**
   * 刷新
   */
  public void refresh() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("current", currentPage);
    params.put("size", 10);
    // The map is signed before sending, and the call runs through the async transformer, so
    // callbacks arrive after this method returns.
    addDisposable(Http.getHttpOrderService().getChargeList(signParams(params))
      .compose(new RxAsyncTransformer<>())
      .subscribeWith(new CommonSubscriber() {

        @Override
        protected void onSuccess(Object result) {
          //处理充值记录列表数据
          handleResult((PagingBean<ChargeBean>) result);
        }

        @Override
        protected void onError(ApiException e) {
          // An error leaves currentPage as it was, so the next call requests the same page again.
          view.showMessage(e.message);
        }

        /**
         * 处理充值记录列表数据
         */
        protected void handleResult(PagingBean<ChargeBean> pageData) {
          // Example: page 1 comes back with more pages, so currentPage becomes 2 and the view gets
          // hasNext true. On the last page currentPage goes back to 1.
          boolean hasNext = false;
          //是否有更多数据
          if (hasNextPage(pageData)) {
            hasNext = true;
            currentPage++;
          } else {
            hasNext = false;
            currentPage = 1;
          }
          view.refreshCharges(pageData.getRecords(), hasNext);
        }
      }));
  }

  /**
   * 加载下一页
   */
  public void loadMore() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("current", currentPage);
    params.put("size", 10);
    addDisposable(Http.getHttpOrderService().getChargeList(signParams(params))
      .compose(new RxAsyncTransformer<>())
      .subscribeWith(new CommonSubscriber() {

        @Override
        protected void onSuccess(Object result) {
          //处理充值记录列表数据
          handleResult((PagingBean<ChargeBean>) result);
        }

        @Override
        protected void onError(ApiException e) {
          view.showMessage(e.message);
        }

        /**
         * 处理充值记录列表数据
         */
        protected void handleResult(PagingBean<ChargeBean> pageData) {
          boolean hasNext = false;
          //是否有更多数据
          if (hasNextPage(pageData)) {
            hasNext = true;
            currentPage++;
          } else {
            hasNext = false;
            currentPage = 1;
          }
          // The records are appended, not replaced, under the same page rule as refresh, so after
          // the last page the next request starts again at page 1.
          view.appendCharges(pageData.getRecords(), hasNext);
        }
      }));
  }

}
