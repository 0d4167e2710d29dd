/*
 * Fetches the user's purchase orders page by page for an OrderListView, replacing the shown list
 * on refresh and appending to it on loadMore. Both calls send the shared currentPage with a page
 * size of 10, signed by the base presenter. Each runs asynchronously, and addDisposable keeps the
 * subscription. After each response currentPage moves forward when more pages exist and returns to
 * 1 otherwise, so the page each call requests follows from the previous response.
 */
package com.melnono.health.ui.main.order.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.OrderBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.ui.main.order.view.OrderListView;

import java.util.HashMap;

public class OrderListPresenter extends BasePresenter {

  /**
   * Refresh does not set this back to 1 by itself. For example, after a first refresh reports more
   * data, the value is 2, and another refresh requests page 2 unless a caller resets it.
   */
  public int currentPage = 1;

  private OrderListView view;

  public OrderListPresenter(@NonNull OrderListView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  /**
   * 刷新
   */
  public void refresh() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("current", currentPage);
    params.put("size", 10);
    // The signed parameter map goes to the order list endpoint, and the transformer delivers the
    // result asynchronously.
    addDisposable(Http.getHttpOrderService().getOrderList(signParams(params))
      .compose(new RxAsyncTransformer<>())
      .subscribeWith(new CommonSubscriber() {

        @Override
        protected void onSuccess(Object result) {
          //处理购买记录列表数据
          handleResult((PagingBean<OrderBean>) result);
        }

        @Override
        protected void onError(ApiException e) {
          // On error currentPage keeps its value, so a retry asks for the same page.
          view.showMessage(e.message);
        }

        /**
         * 处理订单列表数据
         */
        protected void handleResult(PagingBean<OrderBean> pageData) {
          // Example: a response for page 3 with more pages sets currentPage to 4 and hasNext to
          // true. A final page sets it to 1 and hasNext to false.
          boolean hasNext = false;
          //是否有更多数据
          if (hasNextPage(pageData)) {
            hasNext = true;
            currentPage++;
          } else {
            hasNext = false;
            currentPage = 1;
          }
          view.refreshOrders(pageData.getRecords(), hasNext);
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
    addDisposable(Http.getHttpOrderService().getOrderList(signParams(params))
      .compose(new RxAsyncTransformer<>())
      .subscribeWith(new CommonSubscriber() {

        @Override
        protected void onSuccess(Object result) {
          //处理购买记录列表数据
          handleResult((PagingBean<OrderBean>) result);
        }

        @Override
        protected void onError(ApiException e) {
          view.showMessage(e.message);
        }

        /**
         * 处理订单列表数据
         */
        protected void handleResult(PagingBean<OrderBean> pageData) {
          boolean hasNext = false;
          //是否有更多数据
          if (hasNextPage(pageData)) {
            hasNext = true;
            currentPage++;
          } else {
            hasNext = false;
            currentPage = 1;
          }
          // The records are appended to the rows already shown. When hasNext is false the counter
          // has already returned to 1, ready for a new pass.
          view.appendOrders(pageData.getRecords(), hasNext);
        }
      }));
  }
}
