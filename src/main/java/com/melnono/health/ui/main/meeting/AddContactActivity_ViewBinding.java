/*
 * Connects AddContactActivity's view fields to the views in an inflated layout and releases them
 * again. The constructor looks up each id in the source view, checks the view's type and assigns
 * it to the matching target field. unbind clears those same fields and the stored target, and it
 * may be called only once.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddContactActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another class, fails with an
        // exception that names the field given in the string.
        target.edContactName = Utils.findRequiredViewAsType(source, R.id.ed_contact_name, "field 'edContactName'", EditText.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.edCardNumber = Utils.findRequiredViewAsType(source, R.id.ed_card_number, "field 'edCardNumber'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.btnCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'btnCardType'", RelativeLayout.class);
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edContactName = null;
        target.tvCardType = null;
        target.edCardNumber = null;
        target.edPhone = null;
        target.btnCardType = null;
        target.cbDefault = null;
        target.btnSave = null;
        target.btnDelete = null;

        // Dropping the reference releases the activity and marks the bindings as cleared.
        this.target = null;
    }
}
