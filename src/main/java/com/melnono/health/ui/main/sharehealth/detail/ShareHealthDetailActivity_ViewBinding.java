/*
 * Binds ShareHealthDetailActivity's seven view fields by id and routes clicks on the back frame
 * and the collect icon to onViewClicked. The two clickable views are kept in backView and
 * collectView so that unbind can detach their listeners. unbind then nulls every field and the
 * target, and a second call throws.
 */
package com.melnono.health.ui.main.sharehealth.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ShareHealthDetailActivity_ViewBinding<T extends ShareHealthDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View collectView;

  @UiThread
  public ShareHealthDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvHealthDetail = Utils.findRequiredViewAsType(source, R.id.rv_health_detail, "field 'mRvHealthDetail'", RecyclerView.class);
    target.mFlHead = Utils.findRequiredViewAsType(source, R.id.fl_sharehealth_head, "field 'mFlHead'", FrameLayout.class);
    // The back frame is looked up once and serves both as the mFlBack field and as the click
    // source.
    view =
        Utils.findRequiredView(source, R.id.fl_sharehealth_head_back, "field 'mFlBack' and method 'onViewClicked'");
    target.mFlBack = Utils.castView(view, R.id.fl_sharehealth_head_back, "field 'mFlBack'", FrameLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onViewClicked once. For the collect icon, that means one
    // request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    collectView =
        Utils.findRequiredView(source, R.id.iv_sharehealth_head_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(collectView, R.id.iv_sharehealth_head_collect, "field 'mIvCollect'", ImageView.class);
    collectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sharehealth_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_sharehealth_head_back, "field 'mIvHeadBack'", ImageView.class);
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvHealthDetail = null;
    target.mFlHead = null;
    target.mFlBack = null;
    target.mIvCollect = null;
    target.mTvTitle = null;
    target.mIvHeadBack = null;
    target.mHeadLine = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // listener that points back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;

    this.target = null;
  }
}
