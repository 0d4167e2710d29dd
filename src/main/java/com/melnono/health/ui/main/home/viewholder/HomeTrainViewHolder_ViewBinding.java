/*
 * Connects the holder's two view fields to required views in the item layout and clears them again
 * on unbind. Each binding can be unbound only once.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class HomeTrainViewHolder_ViewBinding<T extends HomeTrainViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTrainViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rvl = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'rvl'", RecyclerView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'btnMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvl = null;
    target.btnMore = null;

    this.target = null;
  }
}
