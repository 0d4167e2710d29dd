/*
 * Retrofit declaration of order, balance, recharge, invoice and payment-method requests, each
 * replying with a BaseResult envelope.
 */
package com.melnono.health.http.service;

import com.melnono.health.model.BaseResult;
import com.melnono.health.model.ChargeBean;
import com.melnono.health.model.ChargeGoodsBean;
import com.melnono.health.model.InvoiceInfoBean;
import com.melnono.health.model.OrderBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.PayInfoBean;
import com.melnono.health.model.PaymentBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HttpOrderService {

  @POST("/p/order/list")
  Flowable<BaseResult<PagingBean<OrderBean>>> getOrderList(@Body HashMap<String, Object> params);

  /**
   * The balance comes back as a String payload, not a number, so any arithmetic on it needs
   * parsing first.
   */
  @GET("/p/user/balance")
  Flowable<BaseResult<String>> getUserBalance(@QueryMap HashMap<String, Object> params);

  @POST("/p/order/recharge/list")
  Flowable<BaseResult<PagingBean<ChargeBean>>> getChargeList(@Body HashMap<String, Object> params);

  /**
   * Recharge goods come as a plain List, unlike the paged recharge history above.
   */
  @POST("/p/recharge/goods/list")
  Flowable<BaseResult<List<ChargeGoodsBean>>> getChargeGoodsList(@Body HashMap<String, Object> params);

  /**
   * Recharge and hotel orders return a PayInfoBean payload, whereas the course, live and meeting
   * create_and_pay endpoints return BaseCommonBean.
   */
  @POST("/p/order/recharge/create")
  Flowable<BaseResult<PayInfoBean>> PayRecharge(@Body HashMap<String, Object> params);

  /**
   * Invoices, like orders and recharges, are paged through PagingBean.
   */
  @POST("/p/order/invoice/my")
  Flowable<BaseResult<PagingBean<InvoiceInfoBean>>> getInvoiceList(@Body HashMap<String, Object> params);

  @POST("/p/pay/paymentList")
  Flowable<BaseResult<List<PaymentBean>>> getPaymentList(@Body HashMap<String, Object> params);

  @POST("/p/order/hotel/create_and_pay")
  Flowable<BaseResult<PayInfoBean>> PayHotel(@Body HashMap<String, Object> params);
}
