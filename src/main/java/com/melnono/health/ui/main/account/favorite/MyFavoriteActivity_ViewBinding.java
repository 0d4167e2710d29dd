/*
 * Looks up the tab layout and view pager by id for MyFavoriteActivity, failing if either is
 * missing, and clears both fields in unbind, which can run only once.
 */
package com.melnono.health.ui.main.account.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.tablayout.TabLayout;

public class MyFavoriteActivity_ViewBinding<T extends MyFavoriteActivity> implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    protected T target;

    @UiThread
    public MyFavoriteActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", TabLayout.class);
        target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpTab'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mVpTab = null;

        this.target = null;
    }
}
