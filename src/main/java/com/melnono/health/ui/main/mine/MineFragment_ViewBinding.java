/*
 * Assigns the swipe-refresh layout and the RecyclerView of a MineFragment from its root view by
 * resource id, and nulls both on unbind. findRequiredViewAsType throws if either id is missing or
 * of another type.
 */
package com.melnono.health.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_mine, "field 'mSf'", SwipeRefreshLayout.class);
    target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine_main, "field 'mRvMine'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSf = null;
    target.mRvMine = null;

    this.target = null;
  }
}
