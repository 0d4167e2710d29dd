/*
 * Shows download progress with a bar, a percentage label and a button whose tap is passed to an
 * OnDownloadActionListener. The caller pushes values with setProgressMax and setProgress after the
 * views are bound. When progress reaches the maximum, the logo, label and button switch to a
 * finished state.
 */
package com.melnono.health.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseDialog;

public class DownLoadDialog extends BaseDialog {


    @BindView(R.id.iv_dialog_download_logo)
    ImageView ivDialogDownloadLogo;
    @BindView(R.id.tv_dialog_download_progress)
    TextView tvDialogDownloadProgress;
    @BindView(R.id.pb_dialog_download)
    ProgressBar pbDialogDownload;
    @BindView(R.id.tv_dialog_download_cancel)
    TextView tvBtn;


    private OnDownloadActionListener actionListener;

    public static DownLoadDialog newInstance() {
        Bundle args = new Bundle();
        DownLoadDialog fragment = new DownLoadDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public void setOnDownloadActionListener(OnDownloadActionListener listener) {
        this.actionListener = listener;
    }


    @Override
    protected void initViews(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download;
    }

    public void setProgressMax(int progressMax) {
        pbDialogDownload.setMax(progressMax);
    }

    /**
     * The percentage is computed from the bar's stored values, and ProgressBar clamps progress
     * into 0..max first. For example, max 200 and progress 50 give 50/200*100 = 25, shown as
     * "25%". Completion is tested after clamping, so a value above max also shows the finished
     * state.
     */
    public void setProgress(int progress) {
        pbDialogDownload.setProgress(progress);
        int curProgress = pbDialogDownload.getProgress();
        int max = pbDialogDownload.getMax();

        float percentage = (float) curProgress / max * 100;

        tvDialogDownloadProgress.setText((int) percentage + "%");

        if (max == curProgress) {
            ivDialogDownloadLogo.setImageResource(R.mipmap.ico_download_finish);
            tvDialogDownloadProgress.setText("下载完成");
            tvBtn.setText("打开");
            tvBtn.setTextColor(TApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * The button calls onOpen in both the downloading and the finished state, and does nothing
     * without a listener. It never dismisses the dialog itself.
     */
    @OnClick(R.id.tv_dialog_download_cancel)
    public void onViewClicked() {
        if (actionListener != null) {
            actionListener.onOpen(this);
        }
    }

    public interface OnDownloadActionListener {
        void onOpen(DownLoadDialog dialog);
    }
}
