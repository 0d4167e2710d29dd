/*
 * Binds the six view fields of LessonHeadViewHolder, the banner, fallback image and study-time
 * texts, from a row view, and clears them on unbind. Each lookup throws if its id is missing or
 * the view has another type, naming the field in the message. unbind nulls those fields and then
 * the target, so a second call throws IllegalStateException.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.youth.banner.Banner;

public class LessonHeadViewHolder_ViewBinding<T extends LessonHeadViewHolder> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread; bindData should run only after this, since the holder's fields are
   * null before it.
   */
  @UiThread
  public LessonHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvStudyEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_student_empter_hint, "field 'tvStudyEmptyHint'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContinuousTime = Utils.findRequiredViewAsType(source, R.id.tv_continuous_time, "field 'tvContinuousTime'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.banner = null;
    target.tvStudyEmptyHint = null;
    target.tvTime = null;
    target.tvContinuousTime = null;
    target.tvCountTime = null;

    this.target = null;
  }
}
