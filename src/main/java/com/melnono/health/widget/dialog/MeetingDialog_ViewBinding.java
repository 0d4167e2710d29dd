/*
 * Connects a MeetingDialog to its layout. It fills the dialog's rvl field with the rv_meeting
 * RecyclerView and routes debounced taps on block_view to onViewClicked, keeping that view only so
 * that unbind can remove the listener.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class MeetingDialog_ViewBinding<T extends MeetingDialog> implements Unbinder {
  protected T target;

  private View viewBlockView;

  @UiThread
  public MeetingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvl = Utils.findRequiredViewAsType(source, R.id.rv_meeting, "field 'rvl'", RecyclerView.class);
    // Utils.findRequiredView throws if block_view is absent, so every layout used with
    // MeetingDialog must contain it.
    view = Utils.findRequiredView(source, R.id.block_view, "method 'onViewClicked'");
    viewBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvl = null;

    viewBlockView.setOnClickListener(null);
    viewBlockView = null;

    this.target = null;
  }
}
