/*
 * Connects HomeFragment to its inflated views: the constructor looks up seven views by id into the
 * fragment's fields and routes clicks on four more to onViewClicked, keeping those four so unbind
 * can detach them. unbind clears the fields, then the listeners, then the target, so a binding can
 * be cleared once.
 */
package com.melnono.health.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the same holds for the three fields below.
   */
  private View viewHomeHead;

  private View viewScan;

  private View viewConsultation;

  private View viewMsg;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when no view with the id exists; the string names the field or method
    // in that failure message.
    target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_home, "field 'mSf'", SwipeRefreshLayout.class);
    target.mFlHomeSearch = Utils.findRequiredViewAsType(source, R.id.fl_home_search, "field 'mFlHomeSearch'", FrameLayout.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home_main, "field 'mRvHome'", RecyclerView.class);
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", TextView.class);
    target.tvHomeCity = Utils.findRequiredViewAsType(source, R.id.tv_home_city, "field 'tvHomeCity'", TextView.class);
    target.tvHomeWeather = Utils.findRequiredViewAsType(source, R.id.tv_home_weather, "field 'tvHomeWeather'", TextView.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_home_head, "method 'onViewClicked'");
    viewHomeHead = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_consultation, "method 'onViewClicked'");
    viewConsultation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onViewClicked'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because this method clears it last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSf = null;
    target.mFlHomeSearch = null;
    target.mRvHome = null;
    target.mHeadLine = null;
    target.tvHomeCity = null;
    target.tvHomeWeather = null;
    target.tvDot = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    viewHomeHead.setOnClickListener(null);
    viewHomeHead = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewConsultation.setOnClickListener(null);
    viewConsultation = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;

    this.target = null;
  }
}
