/*
 * Binds the five views of a lesson intro item into a LessonIntroViewHolder and releases them
 * again. The constructor looks each view up by id in source and stores it in the holder's fields.
 * unbind clears those same fields and the stored target, so a binding can be released only once.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LessonIntroViewHolder_ViewBinding<T extends LessonIntroViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LessonIntroViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is absent from source or the
    // view is not of the given class, so a layout that drops an id fails here.
    target.ivIntro = Utils.findRequiredViewAsType(source, R.id.iv_intro, "field 'ivIntro'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLecturerName = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_name, "field 'tvLecturerName'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIntro = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvLecturerName = null;
    target.tvLessonTime = null;

    this.target = null;
  }
}
