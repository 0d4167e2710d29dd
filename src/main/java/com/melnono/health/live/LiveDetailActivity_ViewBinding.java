/*
 * Binds the view fields of LiveDetailActivity for Butter Knife. The constructor looks up each of
 * the thirteen views by id in source and writes it into the matching field, and unbind sets them
 * all back to null.
 */
package com.melnono.health.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.tablayout.TabLayout;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public LiveDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
        // The quoted field name goes into that error message.
        target.lyVideo = Utils.findRequiredViewAsType(source, R.id.ly_video, "field 'lyVideo'", LinearLayout.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'ivCollect'", ImageView.class);
        target.tvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
        target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
        target.tvTimeMon = Utils.findRequiredViewAsType(source, R.id.tv_time_mon, "field 'tvTimeMon'", TextView.class);
        target.tvTimeSec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tvTimeSec'", TextView.class);
        target.mFlCountDown = Utils.findRequiredViewAsType(source, R.id.fl_countdown, "field 'mFlCountDown'", FrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", TabLayout.class);
        target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpTab'", ViewPager.class);
        target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.btnJoinLive = Utils.findRequiredViewAsType(source, R.id.btn_join_live, "field 'btnJoinLive'", TextView.class);
        target.btnReFush = Utils.findRequiredViewAsType(source, R.id.btn_refush, "field 'btnReFush'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.lyVideo = null;
        target.ivCollect = null;
        target.tvTimeDay = null;
        target.tvTimeHour = null;
        target.tvTimeMon = null;
        target.tvTimeSec = null;
        target.mFlCountDown = null;
        target.mTabLayout = null;
        target.mVpTab = null;
        target.ivLiveCover = null;
        target.tvPrice = null;
        target.btnJoinLive = null;
        target.btnReFush = null;

        // Cleared last, so only a later call reaches the check above.
        this.target = null;
    }
}
