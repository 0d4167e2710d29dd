/*
 * Connects CategoriesFragment's rvCategories field to the view with id rvl in the inflated layout.
 * The lookup fails if that view is missing or has another type. unbind clears the field again.
 */
package com.melnono.health.ui.main.lesson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvl, "field 'rvCategories'", ChildRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be unbound only once. A second call throws because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCategories = null;

    this.target = null;
  }
}
