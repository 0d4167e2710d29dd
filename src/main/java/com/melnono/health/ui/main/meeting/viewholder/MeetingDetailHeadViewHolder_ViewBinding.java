/*
 * Connects MeetingDetailHeadViewHolder to its layout. The constructor looks up each view by id
 * inside source and assigns it to the matching field of the holder. unbind later sets every one of
 * those fields, and its own target, to null. Utils.findRequiredViewAsType fails with an exception
 * naming the field when the id is absent or the view has another type, so the layout must contain
 * all ten views.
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

public class MeetingDetailHeadViewHolder_ViewBinding<T extends MeetingDetailHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingDetailHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvTimeMon = Utils.findRequiredViewAsType(source, R.id.tv_time_mon, "field 'tvTimeMon'", TextView.class);
    target.tvTimeSec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tvTimeSec'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeStarToEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_star_to_end, "field 'tvTimeStarToEnd'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.rlTime = null;
    target.tvTimeDay = null;
    target.tvTimeHour = null;
    target.tvTimeMon = null;
    target.tvTimeSec = null;
    target.tvTitle = null;
    target.tvTimeStarToEnd = null;
    target.tvAddress = null;
    target.tvUnit = null;

    // Dropping target marks the bindings as cleared and releases the holder.
    this.target = null;
  }
}
