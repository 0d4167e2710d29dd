/*
 * Binds the intro list, subscribe button and collect button of the course introduction screen onto
 * a LessonIntroActivity by layout id, and unbind nulls them again. The constructor throws if any
 * of the three ids is missing or has another view type, and initViews relies on these fields being
 * set.
 */
package com.melnono.health.ui.main.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.recyclerview.ParentRecyclerView;

public class LessonIntroActivity_ViewBinding<T extends LessonIntroActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LessonIntroActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvIntro = Utils.findRequiredViewAsType(source, R.id.rv_intro, "field 'rvIntro'", ParentRecyclerView.class);
        target.btnSubscription = Utils.findRequiredViewAsType(source, R.id.btn_subscription, "field 'btnSubscription'", TextView.class);
        target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvIntro = null;
        target.btnSubscription = null;
        target.btnCollect = null;

        this.target = null;
    }
}
