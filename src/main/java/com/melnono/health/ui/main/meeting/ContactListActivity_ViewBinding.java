/*
 * Finds ContactListActivity's RecyclerView, refresh layout and add button by id inside the given
 * root view and stores them in the activity's fields. findRequiredViewAsType throws if a view is
 * missing or has another type, and the quoted field name appears in that error.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactListActivity_ViewBinding<T extends ContactListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvContact = Utils.findRequiredViewAsType(source, R.id.rlv_contact, "field 'rlvContact'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnAddContact = Utils.findRequiredViewAsType(source, R.id.btn_add_contact, "field 'btnAddContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls the three view fields and then target, so a second call throws here and never
    // touches the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvContact = null;
    target.refreshLayout = null;
    target.btnAddContact = null;

    this.target = null;
  }
}
