/*
 * Looks up the five views that IntroFragment declares with @BindView in the inflated layout and
 * assigns them to its fields. Each lookup fails with an error naming the field if the view is
 * absent or has another type. unbind sets all five fields back to null and drops the target, so
 * the fragment must not use those fields afterwards.
 */
package com.melnono.health.ui.main.lesson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.CircleImageView;

public class IntroFragment_ViewBinding<T extends IntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.ivUserAvater = Utils.findRequiredViewAsType(source, R.id.iv_user_avater, "field 'ivUserAvater'", CircleImageView.class);
    target.tvLectureName = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_name, "field 'tvLectureName'", TextView.class);
    target.tvLectuerEducation = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_education, "field 'tvLectuerEducation'", TextView.class);
    target.tvLecturerIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_introduction, "field 'tvLecturerIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntroduction = null;
    target.ivUserAvater = null;
    target.tvLectureName = null;
    target.tvLectuerEducation = null;
    target.tvLecturerIntroduction = null;

    this.target = null;
  }
}
