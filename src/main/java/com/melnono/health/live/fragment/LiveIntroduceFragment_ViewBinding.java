/*
 * Butter Knife binding for LiveIntroduceFragment. The constructor assigns the title, host and time
 * views found in source, and unbind clears them. unbind throws if it is called a second time.
 */
package com.melnono.health.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LiveIntroduceFragment_ViewBinding<T extends LiveIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this throw, with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvHost = null;
    target.tvTime = null;

    this.target = null;
  }
}
