/*
 * Binds the eight view fields of LessonFiltrateViewHolder from a row view and clears them again,
 * following the ButterKnife binder pattern. The constructor looks up each id under source and
 * casts it to the field's type; Utils.findRequiredViewAsType throws if a view is missing or has
 * the wrong type, naming the field in the message. unbind sets the same fields and the target to
 * null. A second unbind throws IllegalStateException, so it must run once per binding.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LessonFiltrateViewHolder_ViewBinding<T extends LessonFiltrateViewHolder> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread. The holder's views can be used only after this returns, since its
   * fields stay null until then.
   */
  @UiThread
  public LessonFiltrateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFiltrate = Utils.findRequiredViewAsType(source, R.id.rv_filtrate, "field 'rvFiltrate'", RecyclerView.class);
    target.rvLesson = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'rvLesson'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.btnType = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'btnType'", FrameLayout.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", FrameLayout.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btnSort'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFiltrate = null;
    target.rvLesson = null;
    target.tvType = null;
    target.tvLocation = null;
    target.tvSort = null;
    target.btnType = null;
    target.btnLocation = null;
    target.btnSort = null;

    this.target = null;
  }
}
