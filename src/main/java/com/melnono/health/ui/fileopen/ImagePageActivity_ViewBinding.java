/*
 * Connects ImagePageActivity's pager and indicator container from the inflated layout and fails at
 * once if either id is missing or has the wrong type; unbind nulls both fields.
 */
package com.melnono.health.ui.fileopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ImagePageActivity_ViewBinding<T extends ImagePageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImagePageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVpImage = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'mVpImage'", ViewPager.class);
    target.mLyImageGuide = Utils.findRequiredViewAsType(source, R.id.image_guideGroup, "field 'mLyImageGuide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpImage = null;
    target.mLyImageGuide = null;

    this.target = null;
  }
}
