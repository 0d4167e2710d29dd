/*
 * Base subscriber for the network flows. onStart requests items and logs connectivity, onNext
 * hands each item to onSuccess, and onError reduces any failure to one ApiException before calling
 * the subclass's onError. Status 101 goes to a local token-error broadcast instead.
 */
package com.melnono.health.http.rx;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melnono.health.common.TApplication;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.exception.ResultCodeType;
import com.melnono.health.http.exception.ServerException;
import com.melnono.health.util.LogUtil;
import com.melnono.health.util.NetworkUtil;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

  private static final String TAG = "CommonSubscriber";

  protected abstract void onSuccess(T t);

  protected abstract void onError(ApiException throwable);

  @Override
  protected void onStart() {
    request(Integer.MAX_VALUE);
    super.onStart();
    // Only logs; an unavailable network neither cancels nor fails the request.
    if (!NetworkUtil.isNetworkAvailable(TApplication.getInstance())) {
      LogUtil.logErrorWithTag(TAG, "网络不可用");
    } else {
      LogUtil.logDebugWithTag(TAG, "网络可用");
    }
  }

  /**
   * Nothing to do on completion; subclasses see only onSuccess and the ApiException onError.
   */
  @Override
  public void onComplete() {

  }

  @Override
  public void onNext(T t) {
    onSuccess(t);
  }

  @Override
  public void onError(Throwable e) {
    // The three casts run in order, and each one that succeeds overwrites ex. A failed cast is
    // swallowed, so if none match, ex wraps e with an unknown status.
    ApiException ex = null;
    try {
      // Matches when e is a CompositeException whose first inner exception is retrofit's
      // HttpException, so a 404 response gives status 404.
      ex = new ApiException(e, ((HttpException) ((CompositeException) e).getExceptions().get(0)).code(),
          ((HttpException) ((CompositeException) e).getExceptions().get(0)).getMessage());
      ex.message = ((HttpException) ((CompositeException) e).getExceptions().get(0)).getMessage();
    } catch (Exception ignored) {

    }

    try {
      // Reads status and message straight from the ServerException's fields.
      ServerException serverException = (ServerException) ((CompositeException) e).getExceptions().get(0);
      ex = new ApiException(e, serverException.status, serverException.message);
    } catch (Exception ignored) {
    }

    try {
      // A bare ApiException, like those ExceptionEngine emits, replaces whatever the earlier casts
      // produced.
      ex = (ApiException) e;
    } catch (Exception ignored) {
    }

    if (ex == null) {
      ex = new ApiException(e, ResultCodeType.UNKNOWN, e.getMessage());
    }

    try {
      // Status 101 broadcasts the token-error action and skips onError.
      if (ex.status == 101) {
        Intent intent = new Intent("action.ACTION_TOKEN_ERROR");
        LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
        return;
      }
    } catch (Exception ignored) {
    }
    onError(ex);
  }
}
