/*
 * Binds MyCertificateActivity's RecyclerView and SmartRefreshLayout fields to views found by id
 * under a source view, and clears them on unbind, following ButterKnife's Unbinder contract.
 */
package com.melnono.health.ui.main.account.minecertificate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCertificateActivity_ViewBinding<T extends MyCertificateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCertificateActivity_ViewBinding(T target,View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with this id is absent or of another type, so the
    // layout must contain both ids.
    target.rlvCertificate = Utils.findRequiredViewAsType(source, R.id.rlv_certificate, "field 'rlvCertificate'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvCertificate = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
