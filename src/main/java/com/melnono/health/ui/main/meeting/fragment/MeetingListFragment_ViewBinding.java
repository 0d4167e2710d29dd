/*
 * Binds the single list view of the meeting-list layout to mRv and clears it on unbind, after
 * which getRecyclerView returns null.
 */
package com.melnono.health.ui.main.meeting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

public class MeetingListFragment_ViewBinding<T extends MeetingListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with id rvl of type ChildRecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rvl, "field 'mRv'", ChildRecyclerView.class);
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
