/*
 * Butter Knife binding for MessageFragment: the constructor finds rlv_news and refreshLayout in
 * the given root view and assigns them to the fragment's fields, and unbind clears them.
 */
package com.melnono.health.ui.main.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MessageFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type.
        target.rlvNews = Utils.findRequiredViewAsType(source, R.id.rlv_news, "field 'rlvNews'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvNews = null;
        target.refreshLayout = null;
        this.target = null;
    }
}
