/*
 * Binds LessonIntroMenuViewHolder's tab bar and pager fields from a row view and nulls them on
 * unbind. A missing or mistyped view throws during lookup, naming its field; a second unbind
 * throws IllegalStateException.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.tablayout.NewTabLayout;

public class LessonIntroMenuViewHolder_ViewBinding<T extends LessonIntroMenuViewHolder> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread; bindCourse needs both fields set first.
   */
  @UiThread
  public LessonIntroMenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", NewTabLayout.class);
    target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.vp_menu = null;

    this.target = null;
  }
}
