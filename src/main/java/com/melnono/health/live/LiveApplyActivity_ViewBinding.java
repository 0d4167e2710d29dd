/*
 * Connects LiveApplyActivity's view fields to the views in an inflated layout and later
 * disconnects them. The constructor finds each view by its resource id under the source view and
 * assigns it to the matching field on the target. unbind sets those fields and the stored target
 * to null.
 */
package com.melnono.health.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LiveApplyActivity_ViewBinding<T extends LiveApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type, and the quoted field name is used in that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTherm = Utils.findRequiredViewAsType(source, R.id.tv_therm, "field 'tvTherm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", TextView.class);
    target.tvBalanc = Utils.findRequiredViewAsType(source, R.id.tv_balanc, "field 'tvBalanc'", TextView.class);
    target.btnreChrag = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnreChrag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvTherm = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.mLayout = null;
    target.btnJoin = null;
    target.tvBalanc = null;
    target.btnreChrag = null;

    // Dropping the reference lets the activity be garbage-collected once it is unbound.
    this.target = null;
  }
}
