/*
 * Connects ForgetPassWordActivity's views from its layout and routes clicks on the SMS, Next and
 * back views to onViewClicked through debouncing listeners. Views that got a listener are kept so
 * unbind can detach them; unbind also nulls the bound fields and may run only once.
 */
package com.melnono.health.ui.forgetpw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear its click listener.
   */
  private View viewSms;

  private View viewNext;

  /**
   * iv_back has no field on the activity, so this is the only reference to it that unbind can use.
   */
  private View viewBack;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'rlTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edSms = Utils.findRequiredViewAsType(source, R.id.ed_sms, "field 'edSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", TextView.class);
    viewSms = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is bound by method only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.edPhone = null;
    target.edSms = null;
    target.btnSms = null;
    target.btnNext = null;

    // Listeners are removed so the views no longer reach the activity through target.
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
