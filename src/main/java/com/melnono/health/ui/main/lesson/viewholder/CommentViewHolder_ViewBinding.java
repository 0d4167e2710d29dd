/*
 * Connects CommentViewHolder's six view fields to their ids in the item view and nulls them on
 * unbind. The constructor fails on the first id that is absent or of the wrong type, so the item
 * layout must contain all six. unbind may run only once per instance.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.CircleImageView;

public class CommentViewHolder_ViewBinding<T extends CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar is requested as a CircleImageView, so a plain ImageView at this id fails the type
    // check.
    target.civUserAvater = Utils.findRequiredViewAsType(source, R.id.iv_user_avater, "field 'civUserAvater'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.civUserAvater = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvComment = null;
    target.btnComment = null;
    target.btnLike = null;

    // Dropping the reference lets the holder be collected and marks this binding as used.
    this.target = null;
  }
}
