/*
 * Unwraps BaseResult responses through the shared CommonTransformer, runs the subscription on the
 * caller's ExecutorService and delivers items and errors on the Android main thread.
 */
package com.melnono.health.http.rx;

import com.melnono.health.model.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;

import org.reactivestreams.Publisher;

public class AsynchTransformer<T> implements FlowableTransformer<BaseResult<T>, T> {
  /**
   * Handed to Schedulers.from when apply runs, so it must be non-null by then.
   */
  ExecutorService mEs = null;

  public AsynchTransformer(ExecutorService es) {
    mEs = es;
  }

  @Override
  public Publisher<T> apply(Flowable<BaseResult<T>> upstream) {
    return upstream.compose(CommonTransformer.<T>getInstance())
        .subscribeOn(Schedulers.from(mEs))
        .observeOn(AndroidSchedulers.mainThread());
  }
}
