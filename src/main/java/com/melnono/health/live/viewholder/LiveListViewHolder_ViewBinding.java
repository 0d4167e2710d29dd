/*
 * Connects a live-list row holder to its ten child views. The constructor looks up each view by id
 * in the row, checks its type, and assigns it to the holder's package-private fields; a missing id
 * makes Utils.findRequiredViewAsType fail and report the quoted field name. unbind() nulls every
 * field and then the target, so the holder no longer keeps the views. A second call throws.
 */
package com.melnono.health.live.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class LiveListViewHolder_ViewBinding<T extends LiveListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // rlMain is the view that LiveListViewHolder.bindData later uses to store the bean tag and
        // the click listener.
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStarStatus = Utils.findRequiredViewAsType(source, R.id.tv_star_status, "field 'tvStarStatus'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // rlPlayBack is the container that holds tvHost and tvPlayCount, which are shown for live
        // statuses 3 and 4.
        target.rlPlayBack = Utils.findRequiredViewAsType(source, R.id.rl_play_back, "field 'rlPlayBack'", RelativeLayout.class);
        target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind() already ran, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rlMain = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.tvStarStatus = null;
        target.tvStatus = null;
        target.rlPlayBack = null;
        target.tvHost = null;
        target.tvPlayCount = null;

        // Cleared only after every field is nulled; the null target is what marks this binding as
        // already released.
        this.target = null;
    }
}
