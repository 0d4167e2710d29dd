/*
 * Connects AddContactPhoneActivity's phone field and confirm button to views in the layout, and
 * clears them in unbind. A missing or wrongly typed view stops binding with an exception naming
 * the field. Unbinding twice throws because the target is already null.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class AddContactPhoneActivity_ViewBinding<T extends AddContactPhoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddContactPhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edPhone = null;
        target.btnConfirm = null;

        // Clearing target is what makes a later unbind throw.
        this.target = null;
    }
}
