/*
 * Connects RegisterActivity's fields to its layout, routes seven buttons to onViewClicked, and
 * undoes both in unbind. The constructor looks up each view by id and stores five of them in the
 * activity's fields. It also keeps all seven clickable views here so their listeners can be
 * removed later. unbind may run once after construction; a second call throws.
 */
package com.melnono.health.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewBtnSms;

  private View viewBtnRegister;

  private View viewBtnAgreement1;

  private View viewBtnAgreement2;

  private View viewBtnBack;

  private View viewBtnLoginSms;

  private View viewBtnLoginPw;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edLoginPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone, "field 'edLoginPhone'", EditText.class);
    target.edLoginPw = Utils.findRequiredViewAsType(source, R.id.ed_register_pw, "field 'edLoginPw'", EditText.class);
    target.edLoginSms = Utils.findRequiredViewAsType(source, R.id.ed_register_sms, "field 'edLoginSms'", EditText.class);
    // btn_sms and btn_register are both fields and click targets, so each is fetched once, cast
    // for the field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnRegisterSms' and method 'onViewClicked'");
    target.btnRegisterSms = Utils.castView(view, R.id.btn_sms, "field 'btnRegisterSms'", TextView.class);
    viewBtnSms = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five remaining buttons have no field in the activity; they are kept here only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_agreement1, "method 'onViewClicked'");
    viewBtnAgreement1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement2, "method 'onViewClicked'");
    viewBtnAgreement2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_sms, "method 'onViewClicked'");
    viewBtnLoginSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_pw, "method 'onViewClicked'");
    viewBtnLoginPw = view;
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
    // After this, later clicks can no longer call into the activity, and the activity no longer
    // references the bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edLoginPhone = null;
    target.edLoginPw = null;
    target.edLoginSms = null;
    target.btnRegisterSms = null;
    target.btnRegister = null;

    viewBtnSms.setOnClickListener(null);
    viewBtnSms = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnAgreement1.setOnClickListener(null);
    viewBtnAgreement1 = null;
    viewBtnAgreement2.setOnClickListener(null);
    viewBtnAgreement2 = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnLoginSms.setOnClickListener(null);
    viewBtnLoginSms = null;
    viewBtnLoginPw.setOnClickListener(null);
    viewBtnLoginPw = null;

    this.target = null;
  }
}
