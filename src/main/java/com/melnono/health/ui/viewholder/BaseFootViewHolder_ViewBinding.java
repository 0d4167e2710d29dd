/*
 * Connects BaseFootViewHolder's mTvStatus field to the tv_status view inside the source view.
 * unbind nulls that field and the stored target, and it may run only once.
 */
package com.melnono.health.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class BaseFootViewHolder_ViewBinding<T extends BaseFootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an error naming mTvStatus if tv_status is missing or is not a
    // TextView.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStatus = null;

    this.target = null;
  }
}
