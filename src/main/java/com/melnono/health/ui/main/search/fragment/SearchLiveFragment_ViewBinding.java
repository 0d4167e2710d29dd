/*
 * Binds a SearchLiveFragment's refreshLayout and mRv fields to views found by id in source, and
 * fails if either view is missing or has another type. unbind sets both fields and the target back
 * to null.
 */
package com.melnono.health.ui.main.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchLiveFragment_ViewBinding<T extends SearchLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mRv = null;

    this.target = null;
  }
}
