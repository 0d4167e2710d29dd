/*
 * Connects a schedule fragment to four views in its inflated layout and later releases them. The
 * constructor looks up each view by id and stores it in the fragment's fields. If an id is missing
 * or has the wrong type, Utils.findRequiredViewAsType fails and reports the quoted field name.
 * unbind() sets those fields back to null and then drops the target.
 */
package com.melnono.health.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class ScheduleFragment_ViewBinding<T extends ScheduleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ScheduleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The four lookups only assign fields, so their order does not matter; each one fails at
        // once if its view is absent.
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.rvWeb = Utils.findRequiredViewAsType(source, R.id.rlv_web, "field 'rvWeb'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.rvWeb = null;

        // Clearing target last is what makes a repeated call reach the IllegalStateException
        // above.
        this.target = null;
    }
}
