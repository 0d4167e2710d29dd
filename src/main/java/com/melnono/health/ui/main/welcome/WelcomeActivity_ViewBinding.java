/*
 * Connects WelcomeActivity to its layout: it finds the pager, the start button and four dot images
 * by id, routes button clicks to onViewClicked, and undoes all of it in unbind.
 */
package com.melnono.health.ui.main.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set on the start button.
   */
  private View btnView;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWelcomeVP = Utils.findRequiredViewAsType(source, R.id.welcome_vp, "field 'mWelcomeVP'", ViewPager.class);
    // The button is found once as a plain View, so the same reference serves both the TextView
    // field and the click listener.
    btnView = Utils.findRequiredView(source, R.id.welcome_btn, "field 'mBtnWelcome' and method 'onViewClicked'");
    target.mBtnWelcome = Utils.castView(btnView, R.id.welcome_btn, "field 'mBtnWelcome'", TextView.class);
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked, which
    // then applies its own ThrottleManager check.
    btnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeVP = null;
    target.mBtnWelcome = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;

    // Detaching the listener drops its hold on the activity captured in doClick.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
