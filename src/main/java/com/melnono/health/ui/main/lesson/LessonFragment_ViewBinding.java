/*
 * Binds the swipe layout, course list, status bar spacer and title views of the course tab onto a
 * LessonFragment by layout id, and unbind nulls them again. The four fields must be bound before
 * onActivityCreated uses them.
 */
package com.melnono.health.ui.main.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LessonFragment_ViewBinding<T extends LessonFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LessonFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_lesson, "field 'mSf'", SwipeRefreshLayout.class);
        target.mRvLesson = Utils.findRequiredViewAsType(source, R.id.rlv_lesson, "field 'mRvLesson'", RecyclerView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSf = null;
        target.mRvLesson = null;
        target.topView = null;
        target.tvTitle = null;

        this.target = null;
    }
}
