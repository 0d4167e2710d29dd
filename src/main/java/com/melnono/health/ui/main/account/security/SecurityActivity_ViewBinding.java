/*
 * Connects SecurityActivity's annotated fields and its click handler to views inside a given root
 * view. The constructor looks up each view by id and fails if a required one is missing or has the
 * wrong type. All three clickable views forward to onViewClicked through
 * DebouncingOnClickListener, which ignores repeated clicks in quick succession. unbind undoes
 * every binding and may run only once.
 */
package com.melnono.health.ui.main.account.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class SecurityActivity_ViewBinding<T extends SecurityActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View changePhoneView;

  private View changePwView;

  @UiThread
  public SecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error raised when the view is missing.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'rlTitle'", TextView.class);
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    target.tvAccountPw = Utils.findRequiredViewAsType(source, R.id.tv_account_pw, "field 'tvAccountPw'", TextView.class);
    target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field 'tvLastLoginTime'", TextView.class);
    target.tvLastLoginAddress = Utils.findRequiredViewAsType(source, R.id.tv_last_login_address, "field 'tvLastLoginAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The clicked view is forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pw, "method 'onViewClicked'");
    changePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvAccountPhone = null;
    target.tvAccountPw = null;
    target.tvLastLoginTime = null;
    target.tvLastLoginAddress = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePwView.setOnClickListener(null);
    changePwView = null;

    this.target = null;
  }
}
