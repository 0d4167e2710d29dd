/*
 * Binds the magazine list RecyclerView at R.id.rv into MagazineActivity.mRv, and unbind nulls it
 * again; calling unbind twice throws IllegalStateException.
 */
package com.melnono.health.ui.main.magazine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MagazineActivity_ViewBinding<T extends MagazineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MagazineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The message names field 'mRv', so an absent or wrongly typed view in the layout is reported
    // here.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    this.target = null;
  }
}
