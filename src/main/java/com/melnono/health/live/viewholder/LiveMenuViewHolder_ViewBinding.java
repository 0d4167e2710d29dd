/*
 * Connects a LiveMenuViewHolder to its tab layout and view pager. The constructor looks up both
 * views by id, checks their types, and stores them. unbind() nulls both fields and the target, and
 * a second call throws IllegalStateException.
 */
package com.melnono.health.live.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.tablayout.NewTabLayout;

public class LiveMenuViewHolder_ViewBinding<T extends LiveMenuViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveMenuViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", NewTabLayout.class);
        // vp_menu must exist before LiveMenuViewHolder.setupViews runs, because that method sets
        // its adapter.
        target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails on a repeated unbind(), because target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTabLayout = null;
        target.vp_menu = null;

        this.target = null;
    }
}
