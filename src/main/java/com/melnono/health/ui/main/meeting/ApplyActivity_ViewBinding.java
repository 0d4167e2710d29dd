/*
 * Connects ApplyActivity's fourteen view fields to views found by id in the inflated layout, and
 * clears them again in unbind. Each lookup is required and typed, so a missing id or a mismatched
 * view class stops binding with an exception naming the field. After unbind, the activity's fields
 * and the stored target are null, and a second unbind throws.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ApplyActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Field names need not match ids: tvThem is bound from tv_therm, and btnreChrag from
        // btn_pay. Renaming either side means changing this mapping as well.
        target.tvThem = Utils.findRequiredViewAsType(source, R.id.tv_therm, "field 'tvThem'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
        target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", TextView.class);
        target.btnContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'btnContact'", RelativeLayout.class);
        target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btnInvoice'", RelativeLayout.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        target.tvBalanc = Utils.findRequiredViewAsType(source, R.id.tv_balanc, "field 'tvBalanc'", TextView.class);
        // ApplyActivity attaches its recharge click listener to this btn_pay view.
        target.btnreChrag = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnreChrag'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvThem = null;
        target.tvTime = null;
        target.ivCover = null;
        target.tvPrice = null;
        target.tvContactName = null;
        target.tvId = null;
        target.tvContactPhone = null;
        target.btnJoin = null;
        target.btnContact = null;
        target.btnInvoice = null;
        target.tvInvoice = null;
        target.tvBalanc = null;
        target.btnreChrag = null;
        target.rlPhone = null;

        // Dropping the reference to the activity makes any later unbind throw.
        this.target = null;
    }
}
