/*
 * Finds MeetingDetailActivity's six views by id inside the given root view and stores them in its
 * fields. findRequiredViewAsType throws if a view is missing or has another type, naming the field
 * in the message. unbind clears all six fields and then the target, so calling it a second time
 * throws.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.recyclerview.ParentRecyclerView;

public class MeetingDetailActivity_ViewBinding<T extends MeetingDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The favourite button comes from the toolbar's iv_toolbar_right image, so the activity's
    // layout must contain that toolbar view as an ImageView.
    target.btnMeetingCollect = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'btnMeetingCollect'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rvp, "field 'mRv'", ParentRecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", TextView.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check comes before any field is cleared, so a repeated unbind fails without changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMeetingCollect = null;
    target.mRv = null;
    target.tvPrice = null;
    target.btnJoin = null;
    target.btnLive = null;
    target.btnOrder = null;

    this.target = null;
  }
}
