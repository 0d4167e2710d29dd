/*
 * Binds ivHead of a ShareHealthHeadViewHolder from its item view and nulls it on unbind.
 */
package com.melnono.health.ui.main.sharehealth.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ShareHealthHeadViewHolder_ViewBinding<T extends ShareHealthHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareHealthHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if iv_head is absent or is not an ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
  }
}
