/*
 * Connects MeetingDetailMenuViewHolder to its layout. The constructor finds the tab strip, the
 * pager and the "more" button by id in source and assigns them to the holder, failing with an
 * exception naming the field if one is missing or of another type. unbind sets those three fields
 * and target to null.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.tablayout.TabLayout;

public class MeetingDetailMenuViewHolder_ViewBinding<T extends MeetingDetailMenuViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingDetailMenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", TabLayout.class);
    target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.vp_menu = null;
    target.btnMore = null;

    this.target = null;
  }
}
