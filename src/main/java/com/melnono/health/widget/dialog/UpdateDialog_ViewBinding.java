/*
 * Connects an UpdateDialog to its layout. The constructor fills the version, content and
 * bottom-row fields, then attaches debounced listeners on block_view, tv_update, tv_cancel and
 * tv_next that all forward to the dialog's single onClick, which tells them apart by id. The four
 * clickable views are kept in private fields so that unbind can detach their listeners; unbind
 * also clears the dialog's three fields and the target, and a second call throws.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  private View viewBlockView;

  private View viewTvUpdate;

  private View viewTvCancel;

  private View viewTvNext;

  @UiThread
  public UpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    // Setting a listener makes block_view clickable, so it consumes taps even though onClick takes
    // no action for its id.
    view = Utils.findRequiredView(source, R.id.block_view, "method 'onClick'");
    viewBlockView = view;
    // Debounced listeners ignore a tap that arrives while an earlier one is still being handled,
    // so a fast double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.mTvContent = null;
    target.mLyBottom = null;

    // Listeners are removed first, so no tap can reach a dialog whose fields are already null.
    viewBlockView.setOnClickListener(null);
    viewBlockView = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    // The null check at the start of unbind relies on target being nulled last.
    this.target = null;
  }
}
