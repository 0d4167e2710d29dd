/*
 * Links NewsActivity to its layout by copying the tab layout, pager and toolbar text views into
 * the activity's fields by id, and clears those fields on unbind.
 */
package com.melnono.health.ui.main.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.SwipeViewPager;
import com.melnono.health.widget.view.tablayout.TabLayout;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {

    protected T target;

    @UiThread
    public NewsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", TabLayout.class);
        target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpTab'", SwipeViewPager.class);
        target.tvMessageAllRead = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvMessageAllRead'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding can be unbound only once, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mVpTab = null;
        target.tvMessageAllRead = null;

        // Dropping the reference also marks this binding as spent for the check above.
        this.target = null;
    }
}
