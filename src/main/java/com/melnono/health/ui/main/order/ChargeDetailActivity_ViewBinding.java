/*
 * Binds the views of ChargeDetailActivity using ButterKnife's generated-binding pattern. The
 * constructor looks up each id in the source view and writes the match into the activity's
 * package-visible field. unbind nulls those fields and drops its own target reference, so one
 * binding can be released only once.
 */
package com.melnono.health.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ChargeDetailActivity_ViewBinding<T extends ChargeDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ChargeDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
		target.tvPayMent = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayMent'", TextView.class);
		target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
		target.tvVmoney = Utils.findRequiredViewAsType(source, R.id.tv_vmoney, "field 'tvVmoney'", TextView.class);
		target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
		target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
		target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
		target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_paytype, "field 'tvOrderPayType'", TextView.class);
		target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'tvOrderCreateTime'", TextView.class);
		target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_paytime, "field 'tvOrderPayTime'", TextView.class);
		target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// After a first unbind the target is null, so a second call fails here instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvGoodsName = null;
		target.tvPayMent = null;
		target.tvTotalPrice = null;
		target.tvVmoney = null;
		target.tvOrderId = null;
		target.tvOrderPrice = null;
		target.tvOrderStatus = null;
		target.tvOrderPayType = null;
		target.tvOrderCreateTime = null;
		target.tvOrderPayTime = null;
		target.tvOrderInvoice = null;

		// Clearing the target is what makes the guard above trip on a repeated unbind.
		this.target = null;
	}
}
