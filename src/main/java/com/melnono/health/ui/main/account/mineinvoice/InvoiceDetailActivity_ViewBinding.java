/*
 * Connects InvoiceDetailActivity's view fields to views in an inflated layout and clears them
 * again. The constructor looks up each required view by id under source and casts it to the
 * field's type. unbind sets those same fields to null and drops its target reference. It can run
 * once per instance, since a second call finds target null and throws.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or its view is
    // of another type, so layout ids and field types must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceOrganization = Utils.findRequiredViewAsType(source, R.id.tv_invoice_organization, "field 'tvInvoiceOrganization'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    // The tv_invoice_content view feeds the field named tvInvoiceContact.
    target.tvInvoiceContact = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContact'", TextView.class);
    target.ivInvoicePicture = Utils.findRequiredViewAsType(source, R.id.iv_invoice_picture, "field 'ivInvoicePicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvInvoiceType = null;
    target.tvInvoiceOrganization = null;
    target.tvInvoicePrice = null;
    target.tvInvoiceTime = null;
    target.tvInvoiceContact = null;
    target.ivInvoicePicture = null;

    // Dropping target is what makes a second unbind call fail instead of nulling fields twice.
    this.target = null;
  }
}
