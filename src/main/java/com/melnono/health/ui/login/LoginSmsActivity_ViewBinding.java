/*
 * Binds LoginSmsActivity's annotated fields to views found under the given source view, and sends
 * clicks from eight views to the activity's onViewClicked. The constructor looks up each id,
 * assigns the matching target fields, and installs a DebouncingOnClickListener on each clickable
 * view while keeping a reference to it. unbind reverses this by nulling the target's fields,
 * removing every listener, and clearing the stored target. Because of that last step a second
 * unbind call throws IllegalStateException.
 */
package com.melnono.health.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LoginSmsActivity_ViewBinding<T extends LoginSmsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; the agreement,
   * register, back and forget-password buttons have no field in the activity.
   */
  private View btnSmsView;

  private View btnChangeTypeView;

  private View btnLoginView;

  private View btnAgreement1View;

  private View btnAgreement2View;

  private View btnRegisterView;

  private View btnBackView;

  private View btnForgetPwView;

  /**
   * Must run on the UI thread. Each findRequired lookup throws if its id is missing from source or
   * the view has the wrong type, so the layout must contain all of them.
   */
  @UiThread
  public LoginSmsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edLoginPhone = Utils.findRequiredViewAsType(source, R.id.ed_login_phone, "field 'edLoginPhone'", EditText.class);
    target.edLoginPw = Utils.findRequiredViewAsType(source, R.id.ed_login_pw, "field 'edLoginPw'", EditText.class);
    target.edLoginSms = Utils.findRequiredViewAsType(source, R.id.ed_login_sms, "field 'edLoginSms'", EditText.class);
    // The view is found once, then cast into the field, so the same instance is both stored on the
    // activity and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnLoginSms' and method 'onViewClicked'");
    target.btnLoginSms = Utils.castView(view, R.id.btn_sms, "field 'btnLoginSms'", TextView.class);
    btnSmsView = view;
    // Each listener passes the clicked view on, so onViewClicked can switch on its id; debouncing
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_type, "field 'btnChangeType' and method 'onViewClicked'");
    target.btnChangeType = Utils.castView(view, R.id.btn_change_type, "field 'btnChangeType'", TextView.class);
    btnChangeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout rows and dividers get no listener; toggleLoginMode only changes their visibility.
    target.rlLoginPW = Utils.findRequiredViewAsType(source, R.id.rl_login_pw, "field 'rlLoginPW'", RelativeLayout.class);
    target.linePw = Utils.findRequiredView(source, R.id.line_pw, "field 'linePw'");
    target.rlLoginSms = Utils.findRequiredViewAsType(source, R.id.rl_login_sms, "field 'rlLoginSms'", RelativeLayout.class);
    target.lineSms = Utils.findRequiredView(source, R.id.line_sms, "field 'lineSms'");
    // Click-only views: a listener is installed but no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_agreement1, "method 'onViewClicked'");
    btnAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement2, "method 'onViewClicked'");
    btnAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pw, "method 'onViewClicked'");
    btnForgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because this.target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping references to views after unbind.
    target.edLoginPhone = null;
    target.edLoginPw = null;
    target.edLoginSms = null;
    target.btnLoginSms = null;
    target.btnChangeType = null;
    target.btnLogin = null;
    target.rlLoginPW = null;
    target.linePw = null;
    target.rlLoginSms = null;
    target.lineSms = null;

    // Each stored view loses its listener so it no longer holds the target, and then the reference
    // is dropped.
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    btnChangeTypeView.setOnClickListener(null);
    btnChangeTypeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnAgreement1View.setOnClickListener(null);
    btnAgreement1View = null;
    btnAgreement2View.setOnClickListener(null);
    btnAgreement2View = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnForgetPwView.setOnClickListener(null);
    btnForgetPwView = null;

    // Cleared last, which makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
