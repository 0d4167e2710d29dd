/*
 * Binds the four views LessonStudyViewHolder uses, namely the course grid, empty panel, empty hint
 * and more link, by id from the item view, and clears them on unbind. setData relies on all four
 * being set, so it must run after this constructor and not after unbind.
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

public class LessonStudyViewHolder_ViewBinding<T extends LessonStudyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LessonStudyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with a message naming field 'rvl' if R.id.rv_study is absent or is not a
    // RecyclerView.
    target.rvl = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvl'", RecyclerView.class);
    target.mFlempty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlempty'", FrameLayout.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvl = null;
    target.mFlempty = null;
    target.tvEmptyHint = null;
    target.tvMore = null;

    this.target = null;
  }
}
