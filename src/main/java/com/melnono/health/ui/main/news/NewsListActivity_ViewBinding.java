/*
 * Links NewsListActivity to its layout by copying the RecyclerView and SmartRefreshLayout into the
 * activity's fields by id, and nulls them on unbind so the binding can't be used twice.
 */
package com.melnono.health.ui.main.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding<T extends NewsListActivity> implements Unbinder {

    protected T target;

    @UiThread
    public NewsListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the view is missing or of the wrong type, quoting the field name.
        target.rlvNews = Utils.findRequiredViewAsType(source, R.id.rlv_news, "field 'rlvNews'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvNews = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
