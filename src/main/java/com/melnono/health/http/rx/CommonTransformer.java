/*
 * Converts a stream of BaseResult envelopes into their payloads. Code 0 emits the result, code 401
 * broadcasts the token-error action and then fails, and any other code fails with a
 * ServerException holding the server's code and message, so code 2001 with msg "x" becomes
 * ServerException(2001, "x"). Errors then pass through ExceptionEngine, and the stream buffers
 * items without bound when downstream requests fewer.
 */
package com.melnono.health.http.rx;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melnono.health.common.TApplication;
import com.melnono.health.http.exception.ExceptionEngine;
import com.melnono.health.http.exception.ResultCodeType;
import com.melnono.health.http.exception.ServerException;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class CommonTransformer<T> implements FlowableTransformer<BaseResult<T>, T> {

  /**
   * One raw instance serves every T, since the transformer holds no per-type state.
   */
  private static CommonTransformer commonTransformer;

  public static <T> CommonTransformer<T> getInstance() {
    if (commonTransformer == null) {
      synchronized (CommonTransformer.class) {
        if (commonTransformer == null) {
          commonTransformer = new CommonTransformer<T>();
        }
      }
    }
    return commonTransformer;
  }

  @Override
  public Publisher<T> apply(Flowable<BaseResult<T>> upstream) {
    return upstream.map(new Function<BaseResult<T>, T>() {
      @Override
      public T apply(BaseResult<T> httpResultBaseResult) {
        // A null envelope fails with EMPTY_BEAN before getCode() could be read.
        if (httpResultBaseResult == null) {
          throw new ServerException(ResultCodeType.EMPTY_BEAN, "解析对象为空");
        }
        int status = httpResultBaseResult.getCode();
        if (status == ResultCodeType.AUTH_ERROR) {
          Intent intent = new Intent("action.ACTION_TOKEN_ERROR");
          LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
          throw new ServerException(status, httpResultBaseResult.getMsg());
        } else if (status != ResultCodeType.SUCCESS) {
          throw new ServerException(status, httpResultBaseResult.getMsg());
        }
        // A successful reply with no result still emits an item: an empty BaseCommonBean, cast
        // unchecked to T.
        if (status == ResultCodeType.SUCCESS && httpResultBaseResult.getResult() == null) {
          return (T) new BaseCommonBean();
        }

        return httpResultBaseResult.getResult();
      }

    }).onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
      @Override
      public Publisher<? extends T> apply(Throwable throwable) {
        throwable.printStackTrace();
        // Thrown ServerExceptions and upstream failures both reach ExceptionEngine here.
        return Flowable.error(ExceptionEngine.handleException(throwable));
      }
    }).onBackpressureBuffer();
  }
}
