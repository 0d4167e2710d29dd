/*
 * Butter Knife binding for LiveFragment. It assigns the refresh layout, the list, the spacer and
 * the title views from source to the fragment's fields. unbind clears them and may be called only
 * once. The lookups must succeed before onActivityCreated uses those fields.
 */
package com.melnono.health.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The id sf_meeting is bound to mSf. Renaming the id in the layout breaks this lookup at
    // runtime.
    target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_meeting, "field 'mSf'", SwipeRefreshLayout.class);
    target.mRvLive = Utils.findRequiredViewAsType(source, R.id.rlv_live, "field 'mRvLive'", RecyclerView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSf = null;
    target.mRvLive = null;
    target.topView = null;
    target.tvTitle = null;

    this.target = null;
  }
}
