/*
 * Fills ChapterViewHolder's title and list fields from the item view and clears them again on
 * unbind. It must be constructed with the inflated item view before bindChapters uses those
 * fields.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ChapterViewHolder_ViewBinding<T extends ChapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvl = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.rvl = null;

    this.target = null;
  }
}
