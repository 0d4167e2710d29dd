/*
 * Butter Knife binding for LiveFocusFragment. The constructor looks up five views by id, casts
 * them and assigns them to the fragment's fields. unbind sets them to null so the fragment no
 * longer holds the view tree. unbind may run only once.
 */
package com.melnono.health.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LiveFocusFragment_ViewBinding<T extends LiveFocusFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFocusFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // requested class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tv_host_address, "field 'tvaddress'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvHostName = null;
    target.tvaddress = null;
    target.ivPhoto = null;
    target.btnLike = null;

    this.target = null;
  }
}
