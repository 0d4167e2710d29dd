/*
 * Finds BookRoomSuccessActivity's two button fields by id inside the given root view and stores
 * them in the activity. unbind clears them again.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class BookRoomSuccessActivity_ViewBinding<T extends BookRoomSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BookRoomSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target as its last step, so a second call to unbind throws here instead of
    // silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnHome = null;
    target.btnOrder = null;

    this.target = null;
  }
}
