/*
 * Binds NowPositionViewholder's title TextView and nested RecyclerView to views found in the item
 * view at construction, and clears both fields in unbind.
 */
package com.melnono.health.ui.main.cityselect.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class NowPositionViewholder_ViewBinding<T extends NowPositionViewholder> implements Unbinder {
    protected T target;

    @UiThread
    public NowPositionViewholder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvTitle =  Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
        // findRequiredViewAsType throws an exception naming mRvCity if the rv_city view is missing
        // or is not a RecyclerView.
        target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
    }

    @CallSuper
    @Override public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.mRvCity = null;
        this.target = null;
    }
}
