/*
 * Binds the seven views of the lesson detail screen onto fields of a LessonDetailActivity, and
 * clears them again. The constructor looks up each view by its layout id in the given root and
 * casts it to the field's type. unbind nulls the same fields and then drops the target, so a
 * second unbind call throws IllegalStateException.
 */
package com.melnono.health.ui.main.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.recyclerview.ParentRecyclerView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class LessonDetailActivity_ViewBinding<T extends LessonDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LessonDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the source view
        // or has another view type, so the layout must contain all seven ids.
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", SuperPlayerView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", ParentRecyclerView.class);
        target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so this check stops a second call from
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAppbar = null;
        target.mRlBottom = null;
        target.mVideoPlayer = null;
        target.mRv = null;
        target.mEdtComment = null;
        target.mTvSubmit = null;
        target.btnCollect = null;

        this.target = null;
    }
}
