/*
 * Attaches a DownLoadDialog to its layout by storing the logo, progress label, progress bar and
 * button in the dialog's fields. It fails with the field name when an id is missing or has the
 * wrong view type. The button gets a debounced listener that calls the no-argument onViewClicked.
 * unbind clears the fields and that listener, and throws if repeated.
 */
package com.melnono.health.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class DownLoadDialog_ViewBinding<T extends DownLoadDialog> implements Unbinder {
  protected T target;

  private View viewTvBtn;

  @UiThread
  public DownLoadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivDialogDownloadLogo = Utils.findRequiredViewAsType(source, R.id.iv_dialog_download_logo, "field 'ivDialogDownloadLogo'", ImageView.class);
    target.tvDialogDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_dialog_download_progress, "field 'tvDialogDownloadProgress'", TextView.class);
    target.pbDialogDownload = Utils.findRequiredViewAsType(source, R.id.pb_dialog_download, "field 'pbDialogDownload'", ProgressBar.class);
    // The button view is also kept in viewTvBtn so unbind can remove its listener after tvBtn is
    // nulled.
    view = Utils.findRequiredView(source, R.id.tv_dialog_download_cancel, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_dialog_download_cancel, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDialogDownloadLogo = null;
    target.tvDialogDownloadProgress = null;
    target.pbDialogDownload = null;
    target.tvBtn = null;

    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;

    this.target = null;
  }
}
