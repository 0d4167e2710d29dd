/*
 * Attaches the more button and the lesson RecyclerView to a HomeLessonViewHolder by view id, and
 * nulls both fields on unbind.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class HomeLessonViewHolder_ViewBinding<T extends HomeLessonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLessonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if rv_lesson is missing or is not a RecyclerView. The quoted text is
    // used only in that error message.
    target.rvLesson = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'rvl'", RecyclerView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'btnMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLesson = null;
    target.btnMore = null;

    this.target = null;
  }
}
