/*
 * Binds InvitedUserActivity's edit field and button fields to views found by id under a source
 * view, and nulls them on unbind, following ButterKnife's Unbinder contract.
 */
package com.melnono.health.ui.main.account.minehospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class InvitedUserActivity_ViewBinding<T extends InvitedUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvitedUserActivity_ViewBinding(T target,View source) {
    this.target = target;

    // Both lookups fail unless the layout has these ids with views of the given types.
    target.edInvited = Utils.findRequiredViewAsType(source, R.id.ed_invited, "field 'edInvited'", EditText.class);
    target.btnInvited = Utils.findRequiredViewAsType(source, R.id.btn_invited, "field 'btnInvited'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edInvited = null;
    target.btnInvited = null;

    this.target = null;
  }
}
