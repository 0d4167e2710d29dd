/*
 * Binds CityViewHolder's two TextView fields to views found in the item view when the binder is
 * constructed, and clears them again in unbind.
 */
package com.melnono.health.ui.main.cityselect.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class CityViewHolder_ViewBinding<T extends CityViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CityViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception that names the field if the id is missing or
        // the view is not a TextView.
        target.tvTitle =  Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    }

    @CallSuper
    @Override public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvCityName = null;
        this.target = null;
    }
}
