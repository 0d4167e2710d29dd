/*
 * Butter Knife binding for LiveCommentFragment. The constructor finds each view in source by id,
 * casts it and stores it in the fragment's package-private fields. unbind sets those fields back
 * to null. The constructor must run before the fragment uses the views, and unbind may run only
 * once.
 */
package com.melnono.health.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveCommentFragment_ViewBinding<T extends LiveCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the layout or the view has another type.
    // The quoted field name appears in that error.
    target.edMessage = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'edMessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvl = Utils.findRequiredViewAsType(source, R.id.rvl, "field 'mRvl'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edMessage = null;
    target.btnSend = null;
    target.refreshLayout = null;
    target.mRvl = null;

    this.target = null;
  }
}
