/*
 * Connects MyStudyListActivity's rlvStudy and refreshLayout fields to the views with ids rlv_study
 * and refreshLayout in the source view, and nulls them on unbind. Binding must happen before the
 * activity touches either field.
 */
package com.melnono.health.ui.main.account.minestudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStudyListActivity_ViewBinding<T extends MyStudyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyStudyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type; the quoted text
    // names the field in the error.
    target.rlvStudy = Utils.findRequiredViewAsType(source, R.id.rlv_study, "field 'rlvStudy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind nulls target, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvStudy = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
