/*
 * Binds CoureDetailCommentViewHolder's title and frame fields from the item view and clears both
 * on unbind. The frame's id is the container that showComments adds the fragment into.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class CoureDetailCommentViewHolder_ViewBinding<T extends CoureDetailCommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoureDetailCommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding; a second call throws above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.flMain = null;

    this.target = null;
  }
}
