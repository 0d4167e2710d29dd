/*
 * Binds MainActivity's mBottomNavigationView to the bottom_nav_view view under the given root as a
 * BottomNavigationBar. The lookup happens in the constructor through findRequiredViewAsType.
 * unbind clears the field and then the stored target, so a second unbind finds target null and
 * throws IllegalStateException instead of touching the activity again.
 */
package com.melnono.health.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.BottomNavigationBar.BottomNavigationBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_view, "field 'mBottomNavigationView'", BottomNavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBottomNavigationView = null;

        this.target = null;
    }
}
