/*
 * Binds OrderFragment's rlvOrder and refreshLayout fields to views found by id in the inflated
 * layout, and clears them again. The constructor throws if either view is missing or of another
 * type. unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.melnono.health.ui.main.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvOrder = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
