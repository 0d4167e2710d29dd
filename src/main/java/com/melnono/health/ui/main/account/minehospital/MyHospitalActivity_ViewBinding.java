/*
 * Binds MyHospitalActivity's container and toolbar text view fields to views found by id under a
 * source view, and nulls them on unbind, following ButterKnife's Unbinder contract.
 */
package com.melnono.health.ui.main.account.minehospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MyHospitalActivity_ViewBinding<T extends MyHospitalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHospitalActivity_ViewBinding(T target,View source) {
    this.target = target;

    // Both lookups fail unless the layout holds fl_main and tv_toolbar_right with views of the
    // given types.
    target.mFlMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'mFlMain'", FrameLayout.class);
    target.tvInvited = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvInvited'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlMain = null;
    target.tvInvited = null;

    this.target = null;
  }
}
