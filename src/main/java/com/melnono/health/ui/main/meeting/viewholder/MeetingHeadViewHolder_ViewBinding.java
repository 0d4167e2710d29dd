/*
 * Connects MeetingHeadViewHolder to its layout. The constructor finds the placeholder image and
 * the banner by id in source, failing with an exception naming the field if either is missing or
 * of another type. unbind sets both fields and target to null.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.youth.banner.Banner;

public class MeetingHeadViewHolder_ViewBinding<T extends MeetingHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.banner = null;

    this.target = null;
  }
}
