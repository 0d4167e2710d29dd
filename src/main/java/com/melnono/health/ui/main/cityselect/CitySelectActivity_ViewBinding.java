/*
 * Binds the activity's four view fields from the inflated layout. The constructor looks up each id
 * in source; a view that is missing or of the wrong type fails right there. unbind nulls the
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.melnono.health.ui.main.cityselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.EaseSidebar;

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CitySelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sidebar = Utils.findRequiredViewAsType(source, R.id.select_city_sidebar, "field 'sidebar'", EaseSidebar.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_city, "field 'rvl'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvHead'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sidebar = null;
    target.cityRecyclerView = null;
    target.tvLocation = null;
    target.mTvHead = null;

    this.target = null;
  }
}
