/*
 * Fills a list row holder's text field and selection-icon field from an inflated row. If either id
 * is missing or has the wrong type, it throws an exception that names the field. unbind nulls both
 * fields and the target, and it throws if called a second time.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class BottomListDialog$BottomListAdapter$BottomListViewHolder_ViewBinding<T extends BottomListDialog.BottomListAdapter.BottomListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BottomListDialog$BottomListAdapter$BottomListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvText = null;
    target.mIvSelect = null;

    this.target = null;
  }
}
