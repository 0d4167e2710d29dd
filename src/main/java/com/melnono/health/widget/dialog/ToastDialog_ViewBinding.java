/*
 * Connects a ToastDialog to its layout by filling tvDialogToastMsg from tv_dialog_toast_msg, and
 * clears that field on unbind; no listeners are involved, so only the target is tracked.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ToastDialog_ViewBinding<T extends ToastDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ToastDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDialogToastMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_toast_msg, "field 'tvDialogToastMsg'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogToastMsg = null;

    this.target = null;
  }
}
