/*
 * Attaches the empty-state views and the file list view of the file-list layout to the fragment's
 * fields, and clears them in unbind. Construction must succeed before unbind, and unbind may run
 * once per instance.
 */
package com.melnono.health.ui.main.meeting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

public class MeetingFileListFragment_ViewBinding<T extends MeetingFileListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingFileListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks that id or the view is not of the
    // expected class.
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rlv_file_list, "field 'rvFile'", ChildRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.rvFile = null;

    // Dropping the reference means this binding no longer holds on to the fragment.
    this.target = null;
  }
}
