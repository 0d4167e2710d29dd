/*
 * Connects MyInvoiceListActivity's RecyclerView and SmartRefreshLayout fields to views found by id
 * under source, failing with the quoted field description if either is missing or of another type.
 * unbind nulls both fields and its target, and throws IllegalStateException if called again.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInvoiceListActivity_ViewBinding<T extends MyInvoiceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyInvoiceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvInvoice = Utils.findRequiredViewAsType(source, R.id.rlv_invoice, "field 'rlvInvoice'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvInvoice = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
