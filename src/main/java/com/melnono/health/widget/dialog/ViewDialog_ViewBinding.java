/*
 * Connects a ViewDialog to its layout by filling flRootView from fl_root_view, which must exist in
 * the source view or the constructor throws. unbind clears that field and the target, and it
 * throws if called twice.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ViewDialog_ViewBinding<T extends ViewDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ViewDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRootView = null;

    this.target = null;
  }
}
