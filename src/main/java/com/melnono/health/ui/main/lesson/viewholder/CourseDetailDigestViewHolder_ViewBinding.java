/*
 * Looks up CourseDetailDigestViewHolder's single text field by id and nulls it on unbind.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class CourseDetailDigestViewHolder_ViewBinding<T extends CourseDetailDigestViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailDigestViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the item view lacks this id or the view there is not a TextView.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvComment = null;

    this.target = null;
  }
}
