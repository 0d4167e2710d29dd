/*
 * Binds BookRoomListActivity's RecyclerView and SmartRefreshLayout fields from the inflated layout
 * by id, throwing if either is missing or of another type; unbind clears both and its target, so
 * calling it twice throws.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookRoomListActivity_ViewBinding<T extends BookRoomListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BookRoomListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rlvBookRoom = Utils.findRequiredViewAsType(source, R.id.rlv_book_room, "field 'rlvBookRoom'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvBookRoom = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
