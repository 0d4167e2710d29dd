/*
 * Fills the fragment's four package-private view fields from the inflated layout and clears them
 * again in unbind. The constructor must run before the fragment touches those fields.
 */
package com.melnono.health.ui.main.account.minehospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HospitaListFragment_ViewBinding<T extends HospitaListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HospitaListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.rlvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlvSearch'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.mflFake = Utils.findRequiredViewAsType(source, R.id.fl_fake, "field 'mflFake'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvSearch = null;
        target.refreshLayout = null;
        target.edSearch = null;
        target.mflFake = null;

        this.target = null;
    }
}
