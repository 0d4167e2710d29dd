/*
 * Binds the order list activity's tab strip and swipeable pager into the target's fields when
 * constructed, and unbind clears the same two fields along with its own reference.
 */
package com.melnono.health.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.SwipeViewPager;
import com.melnono.health.widget.view.tablayout.TabLayout;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", TabLayout.class);
    target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpTab'", SwipeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is nulled at the end of the first unbind, so a second call fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mVpTab = null;

    this.target = null;
  }
}
