/*
 * Assigns the tab layout and pager of a MeetingMenuViewHolder from its item view by resource id
 * and nulls them again on unbind. findRequiredViewAsType throws if either id is absent or has
 * another view type.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.tablayout.NewTabLayout;

public class MeetingMenuViewHolder_ViewBinding<T extends MeetingMenuViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingMenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", NewTabLayout.class);
    target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.vp_menu = null;

    this.target = null;
  }
}
