/*
 * Binds ShareHealthActivity's RecyclerView and SmartRefreshLayout fields to layout views by id,
 * and nulls them again on unbind.
 */
package com.melnono.health.ui.main.sharehealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareHealthActivity_ViewBinding<T extends ShareHealthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareHealthActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views must exist in the inflated layout; the string names the field in the error raised
    // when one is missing.
    target.rlvShareHealth = Utils.findRequiredViewAsType(source, R.id.rlv_shareHealth, "field 'rlvShareHealth'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvShareHealth = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
