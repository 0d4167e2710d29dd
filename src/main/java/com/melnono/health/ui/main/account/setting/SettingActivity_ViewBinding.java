/*
 * Binds SettingActivity's title and logout fields and routes seven clickable views to
 * onViewClicked. btn_logout is both a field and a click target, so it is found once and then cast
 * to TextView. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * clears everything and throws if called a second time.
 */
package com.melnono.health.ui.main.account.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each field holds one clickable view until unbind.
   */
  private View logoutView;

  private View backView;

  private View accountInfoView;

  private View accountSecurityView;

  private View aboutUsView;

  private View qaView;

  private View qa2View;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'rlTitle'", TextView.class);
    // The description names both uses, so a missing view's error mentions the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    logoutView = view;
    // Debounced, so a quick double tap on logout opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info, "method 'onViewClicked'");
    accountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security, "method 'onViewClicked'");
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qa, "method 'onViewClicked'");
    qaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_qa and rl_qa2 share the handler and are told apart there by id.
    view = Utils.findRequiredView(source, R.id.rl_qa2, "method 'onViewClicked'");
    qa2View = view;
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
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.btnLogout = null;

    // Detaching the listeners releases the references they hold to target.
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    accountInfoView.setOnClickListener(null);
    accountInfoView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    qaView.setOnClickListener(null);
    qaView = null;
    qa2View.setOnClickListener(null);
    qa2View = null;

    // A null target marks this binding as already cleared.
    this.target = null;
  }
}
