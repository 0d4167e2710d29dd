/*
 * Connects MeetingListViewHolder to its layout. The constructor finds the row container, logo,
 * title, detail text and join button by id in source and assigns them to the holder's fields. It
 * fails with an exception naming the field if any view is missing or of another type. unbind sets
 * all five fields and target to null.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MeetingListViewHolder_ViewBinding<T extends MeetingListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlMeeting = Utils.findRequiredViewAsType(source, R.id.rl_health_main, "field 'mRlMeeting'", RelativeLayout.class);
    target.ivMeetingLogo = Utils.findRequiredViewAsType(source, R.id.iv_meeting_logo, "field 'ivMeetingLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlMeeting = null;
    target.ivMeetingLogo = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.btnJoin = null;

    this.target = null;
  }
}
