/*
 * Binds the grid RecyclerView of a magazine menu row into MenuViewHolder.rvMagazine and releases
 * it on unbind; a second unbind throws IllegalStateException.
 */
package com.melnono.health.ui.main.magazine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MagazineAdapter$MenuViewHolder_ViewBinding<T extends MagazineAdapter.MenuViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MagazineAdapter$MenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws naming field 'rvMagazine' when R.id.rv_magazine is absent from the row layout or is
    // not a RecyclerView.
    target.rvMagazine = Utils.findRequiredViewAsType(source, R.id.rv_magazine, "field 'rvMagazine'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMagazine = null;

    this.target = null;
  }
}
