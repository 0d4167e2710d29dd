/*
 * Butter Knife binding for LiveListFragment. It binds the single ChildRecyclerView to mRv and
 * clears it in unbind, which may run only once.
 */
package com.melnono.health.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rvl, "field 'mRv'", ChildRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    this.target = null;
  }
}
