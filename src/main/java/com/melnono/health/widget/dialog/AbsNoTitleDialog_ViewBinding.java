/*
 * Connects an AbsNoTitleDialog to the views in its inflated layout. The constructor looks up each
 * required view by id, stores it in the dialog's fields and sends clicks on the three buttons to
 * onViewClicked. unbind undoes this by clearing the fields and the listeners. It can run only
 * once, because a second call finds target null and throws.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class AbsNoTitleDialog_ViewBinding<T extends AbsNoTitleDialog> implements Unbinder {
  protected T target;

  /**
   * The button views are also kept here so unbind can detach their listeners after the dialog's
   * own fields are nulled.
   */
  private View viewBtnDgLeft;

  private View viewBtnDgRight;

  private View viewBtnDgConfirm;

  @UiThread
  public AbsNoTitleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dg_title, "field 'tvDgTitle'", TextView.class);
    target.tvDgMsg = Utils.findRequiredViewAsType(source, R.id.tv_dg_msg, "field 'tvDgMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dg_l, "field 'btnDgLeft' and method 'onViewClicked'");
    target.btnDgLeft = Utils.castView(view, R.id.btn_dg_l, "field 'btnDgLeft'", AppCompatButton.class);
    viewBtnDgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dg_r, "field 'btnDgRight' and method 'onViewClicked'");
    target.btnDgRight = Utils.castView(view, R.id.btn_dg_r, "field 'btnDgRight'", AppCompatButton.class);
    viewBtnDgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dg_confirm, "field 'btnDgConfirm' and method 'onViewClicked'");
    target.btnDgConfirm = Utils.castView(view, R.id.btn_dg_confirm, "field 'btnDgConfirm'", AppCompatButton.class);
    viewBtnDgConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyDgCancelConfirm = Utils.findRequiredViewAsType(source, R.id.lly_dg_cancel_confirm, "field 'llyDgCancelConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDgTitle = null;
    target.tvDgMsg = null;
    target.btnDgLeft = null;
    target.btnDgRight = null;
    target.btnDgConfirm = null;
    target.llyDgCancelConfirm = null;

    // Clearing the listeners stops the button views from holding references back to the dialog
    // through the anonymous listeners.
    viewBtnDgLeft.setOnClickListener(null);
    viewBtnDgLeft = null;
    viewBtnDgRight.setOnClickListener(null);
    viewBtnDgRight = null;
    viewBtnDgConfirm.setOnClickListener(null);
    viewBtnDgConfirm = null;

    this.target = null;
  }
}
