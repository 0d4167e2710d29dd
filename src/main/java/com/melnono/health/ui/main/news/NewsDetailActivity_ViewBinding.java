/*
 * Links NewsDetailActivity to its layout by copying four text views into the activity's fields by
 * id, and clears them again on unbind.
 */
package com.melnono.health.ui.main.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {

    protected T target;

    @UiThread
    public NewsDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or is not a TextView, naming the field in the
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_therm, "field 'tvTitle'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvDetail = null;
        target.tvTime = null;
        target.tvType = null;

        this.target = null;
    }
}
