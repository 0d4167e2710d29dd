/*
 * Same unwrapping as AsynchTransformer, but the subscription runs on RxJava's shared io scheduler
 * instead of a supplied executor, and results arrive on the Android main thread.
 */
package com.melnono.health.http.rx;

import com.melnono.health.model.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxAsyncTransformer<T> implements FlowableTransformer<BaseResult<T>, T> {

  @Override
  public Publisher<T> apply(Flowable<BaseResult<T>> upstream) {
    return upstream.compose(CommonTransformer.<T>getInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

}
