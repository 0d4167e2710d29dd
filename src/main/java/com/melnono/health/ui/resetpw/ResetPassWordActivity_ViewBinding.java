/*
 * Connects ResetPassWordActivity's annotated fields and its onViewClicked handler to views found
 * inside a source View, using ButterKnife's helpers. The constructor looks up each required view
 * by id, assigns it to the target's field, and gives the back and confirm views debounced click
 * listeners that both forward to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.melnono.health.ui.resetpw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ResetPassWordActivity_ViewBinding<T extends ResetPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View ivBackView;

  private View btnConfirmView;

  @UiThread
  public ResetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only names the field in the error that ButterKnife raises when the id
    // is missing or the view has another type.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'rlTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'btnBacl' and method 'onViewClicked'");
    target.btnBacl = Utils.castView(view, R.id.iv_back, "field 'btnBacl'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // sends onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edNewPW = Utils.findRequiredViewAsType(source, R.id.ed_newpw, "field 'edNewPW'", EditText.class);
    target.edNewPwConfirm = Utils.findRequiredViewAsType(source, R.id.ed_newpwconfirm, "field 'edNewPwConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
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
    // The target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.btnBacl = null;
    target.edNewPW = null;
    target.edNewPwConfirm = null;
    target.btnConfirm = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
