/*
 * Looks up the refresh layout, list, status-bar spacer and title of the meeting layout by id and
 * stores them in the fragment, then nulls them in unbind.
 */
package com.melnono.health.ui.main.meeting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MeetingFragment_ViewBinding<T extends MeetingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // class, so the layout must contain all four ids.
    target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_meeting, "field 'mSf'", SwipeRefreshLayout.class);
    target.mRvMeeting = Utils.findRequiredViewAsType(source, R.id.rlv_meeting, "field 'mRvMeeting'", RecyclerView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSf = null;
    target.mRvMeeting = null;
    target.topView = null;
    target.tvTitle = null;

    this.target = null;
  }
}
