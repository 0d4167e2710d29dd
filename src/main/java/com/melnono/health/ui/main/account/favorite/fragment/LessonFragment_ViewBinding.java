/*
 * Connects LessonFragment's two view fields to views in its inflated layout and later clears them.
 * The constructor finds rlv_favorite and refreshLayout in source and assigns them to the target.
 * unbind nulls both fields and drops the target.
 */
package com.melnono.health.ui.main.account.favorite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LessonFragment_ViewBinding<T extends LessonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LessonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type; the quoted field name
    // appears in that error.
    target.rlvFavorite = Utils.findRequiredViewAsType(source, R.id.rlv_favorite, "field 'rlvFavorite'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvFavorite = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
