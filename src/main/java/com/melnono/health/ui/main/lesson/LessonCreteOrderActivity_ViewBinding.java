/*
 * Assigns the nine view fields of the checkout screen from its layout, each required and checked
 * against its expected type, and nulls them all again in unbind. A binding serves one target: once
 * unbind clears the reference, another call throws.
 */
package com.melnono.health.ui.main.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LessonCreteOrderActivity_ViewBinding<T extends LessonCreteOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LessonCreteOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTherm = Utils.findRequiredViewAsType(source, R.id.tv_therm, "field 'tvTherm'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBalanc = Utils.findRequiredViewAsType(source, R.id.tv_balanc, "field 'tvBalanc'", TextView.class);
    // Ids and field names cross here: btn_order_pay fills btnPay, the order button, while btn_pay
    // below fills btnreChrag, which opens recharge.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_order_pay, "field 'btnPay'", TextView.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btnInvoice'", RelativeLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.btnreChrag = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnreChrag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a target already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvTherm = null;
    target.tvSection = null;
    target.tvPrice = null;
    target.tvBalanc = null;
    target.btnPay = null;
    target.btnInvoice = null;
    target.tvInvoice = null;
    target.btnreChrag = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
