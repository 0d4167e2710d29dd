/*
 * Connects EndViewHolder's mTvHint field to the tv_bottom_hint view inside the source view. unbind
 * nulls that field and the stored target, and it may run only once.
 */
package com.melnono.health.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class EndViewHolder_ViewBinding<T extends EndViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EndViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an error naming mTvHint if tv_bottom_hint is missing or is not a
    // TextView.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHint = null;

    this.target = null;
  }
}
