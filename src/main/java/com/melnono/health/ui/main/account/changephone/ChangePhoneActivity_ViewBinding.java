/*
 * Connects ChangePhoneActivity's annotated fields and its click handler to views in the layout,
 * and undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. The code button, submit button and back icon each get
 * a debouncing listener that forwards the click to onViewClicked, which then switches on the view
 * id. unbind clears the fields and listeners and can run only once.
 */
package com.melnono.health.ui.main.account.changephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are kept so unbind can detach their listeners; the back icon has no field on
     * the activity.
     */
    private View viewBtnSms;

    private View viewBtnChangePhone;

    private View viewIvBack;

    @UiThread
    public ChangePhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'rlTitle'", TextView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edSms = Utils.findRequiredViewAsType(source, R.id.ed_sms, "field 'edSms'", EditText.class);
        View view;
        // The view is fetched once and used for both the field and the listener, because btnSms is
        // also a click source.
        view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
        target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", TextView.class);
        viewBtnSms = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, which limits duplicate code
        // requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'onViewClicked'");
        target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", TextView.class);
        viewBtnChangePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        // The back icon is bound only for its click, so the error description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing later on already cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlTitle = null;
        target.edPhone = null;
        target.edSms = null;
        target.btnSms = null;
        target.btnChangePhone = null;
        target.tvBindPhone = null;

        // Detaching the listeners removes their references to the target activity.
        viewBtnSms.setOnClickListener(null);
        viewBtnSms = null;
        viewBtnChangePhone.setOnClickListener(null);
        viewBtnChangePhone = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
