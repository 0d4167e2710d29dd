/*
 * Binds the study list and its refresh layout onto a StudyListActivity by layout id, and unbind
 * sets both fields back to null. The lookups throw if either id is missing or has another view
 * type.
 */
package com.melnono.health.ui.main.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyListActivity_ViewBinding<T extends StudyListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StudyListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rlvStudy = Utils.findRequiredViewAsType(source, R.id.rlv_study, "field 'rlvStudy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvStudy = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
