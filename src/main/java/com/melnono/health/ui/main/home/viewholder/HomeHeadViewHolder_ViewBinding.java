/*
 * Attaches the two header views to a HomeHeadViewHolder by looking them up by id in the item view,
 * and clears both fields again on unbind.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.youth.banner.Banner;

public class HomeHeadViewHolder_ViewBinding<T extends HomeHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the error message.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.banner = null;

    this.target = null;
  }
}
