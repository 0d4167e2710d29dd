/*
 * Binds a BottomListDialog to its layout. The title and list views are looked up into fields, and
 * the bottom frame and the container view both get debounced listeners that call onClick. The
 * container has no field on the dialog, so this class is the only holder of its view. unbind nulls
 * the fields, removes both listeners and throws if run twice.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class BottomListDialog_ViewBinding<T extends BottomListDialog> implements Unbinder {
  protected T target;

  private View viewFlBottom;

  private View viewDialogContainer;

  @UiThread
  public BottomListDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom' and method 'onClick'");
    target.mFlBottom = Utils.castView(view, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
    viewFlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is looked up only for its click, so the error text names the method and no field.
    view = Utils.findRequiredView(source, R.id.dialog_container_v, "method 'onClick'");
    viewDialogContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRv = null;
    target.mFlBottom = null;

    viewFlBottom.setOnClickListener(null);
    viewFlBottom = null;
    viewDialogContainer.setOnClickListener(null);
    viewDialogContainer = null;

    this.target = null;
  }
}
