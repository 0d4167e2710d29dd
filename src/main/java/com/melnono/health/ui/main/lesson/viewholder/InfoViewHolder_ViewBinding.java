/*
 * Connects InfoViewHolder's title, progress, collect and like fields to their ids in the item view
 * and nulls them all on unbind. Construction throws if any id is missing or holds a different view
 * type.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class InfoViewHolder_ViewBinding<T extends InfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field name and the id differ, and the message names the field, so a failure points at
    // tvStudyProgress.
    target.tvStudyProgress = Utils.findRequiredViewAsType(source, R.id.tv_student_progress, "field 'tvStudyProgress'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind is single-use, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvStudyProgress = null;
    target.btnCollect = null;
    target.btnLike = null;

    this.target = null;
  }
}
