/*
 * Checks for an app upgrade through the Bugly Beta SDK and leads the user from an update dialog
 * through download to install. checkUpdate compares the installed version code with the upgrade
 * info and honours a version name the user chose to skip. If the apk is already downloaded it
 * installs at once; otherwise it shows UpdateDialog. Choosing update passes the strategy task to
 * handleDownloadTask. Depending on the task status, that method installs, reports failure, or
 * starts a download and opens DownLoadDialog, whose listener feeds progress back into it.
 */
package com.melnono.health.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.melnono.health.widget.dialog.DownLoadDialog;
import com.melnono.health.widget.dialog.ToastDialog;
import com.melnono.health.widget.dialog.UpdateDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpdateChecker {
    /**
     * Prevents a second UpdateDialog while one is open. getInstance returns a new object on each
     * call, so the flag only guards repeated calls on the same instance.
     */
    private boolean dialogShowing = false;
    private final String tag = "UpdateCheckUtil";
    private UpdateDialog updateDialog;

    public UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        return new UpdateChecker();
    }

    public void checkUpdate(Context context, FragmentManager fragmentManager) {
        // The version name the user cancelled earlier, or empty when none was stored.
        String versionNameNoAlert = (String) SpUtil.get(context, "KEY_UPDATE_VERSION_NO_ALTER", "");
        Beta.checkUpgrade(false, false);

        UpgradeInfo info = Beta.getUpgradeInfo();
        if (info != null) {
            int versionCode = DeviceInfo.getPackageInfo(context).versionCode;
            // Example: installed code 20 and offered code 20 return early; only a strictly higher
            // offered code continues.
            if (versionCode >= info.versionCode) {
                LogUtil.logDebugWithTag(tag, "当前为最新版本");
                return;
            }
            // Skips the prompt only when the offered version name equals the cancelled one, so a
            // newer version name prompts again.
            if (TextUtils.isEmpty(versionNameNoAlert) || !versionNameNoAlert.equals(info.versionName)) {
                // status 1: the apk has already been downloaded
                if (Beta.getStrategyTask() != null && Beta.getStrategyTask().getStatus() == 1) {
                    Beta.installApk(Beta.getStrategyTask().getSaveFile());
                } else {
                    if (dialogShowing) {
                        return;
                    }
                    updateDialog = UpdateDialog.newInstance()
                            .setContent(info.newFeature)
                            .setUpdateMode(info.upgradeType)
                            .setVersionName(info.versionName);
                    updateDialog.setListener(new UpdateDialog.UpdateListener() {
                        @Override
                        public void onUpdate(String desc) {
                            dialogShowing = false;
                            handleDownloadTask(Beta.getStrategyTask(), fragmentManager);
                        }

                        @Override
                        public void onCancel(String version) {
                            // Stores the cancelled version so later checks for the same version
                            // name stay silent.
                            SpUtil.put(context, "KEY_UPDATE_VERSION_NO_ALTER", version);
                            dialogShowing = false;
                        }

                        @Override
                        public void onClose() {
                            dialogShowing = false;
                        }
                    });
                    updateDialog.showDialog(fragmentManager);
                    dialogShowing = true;
                }
            } else {
                LogUtil.logDebugWithTag(tag, "当前是最新版本");
            }
        }
    }

    /**
     * Opens the progress dialog and registers a download listener. Closing through onOpen cancels
     * the download and unregisters the listener.
     */
    public void showDownloadDialog(final FragmentManager fragmentManager) {
        final DownLoadDialog downloadDialog = DownLoadDialog.newInstance();
        downloadDialog.setOnDownloadActionListener(new DownLoadDialog.OnDownloadActionListener() {
            @Override
            public void onOpen(DownLoadDialog downLoadDialog) {
                Beta.cancelDownload();
                Beta.unregisterDownloadListener();
                downLoadDialog.dismiss();
            }
        });
        downloadDialog.showDialog(fragmentManager);
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // Byte lengths are narrowed to int for the progress bar.
                downloadDialog.setProgressMax((int) downloadTask.getTotalLength());
                downloadDialog.setProgress((int) downloadTask.getSavedLength());
                // Each progress event also goes through handleDownloadTask, which installs as soon
                // as the task reports status 1.
                handleDownloadTask(downloadTask, fragmentManager);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                downloadDialog.dismiss();
                handleDownloadTask(downloadTask, fragmentManager);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                downloadDialog.dismiss();
                // A failed download is reported with a ToastDialog rather than a system toast.
                ToastDialog.newInstance("下载失败").showDialog(fragmentManager);
            }
        });
    }

    public void handleDownloadTask(DownloadTask downloadTask, FragmentManager fragmentManager) {
        // Status 1 installs the saved apk, 5 shows the failure dialog, 0 and 4 start a download
        // with its progress dialog, and any other status does nothing.
        switch (downloadTask.getStatus()) {
            case 1:
                Beta.installApk(downloadTask.getSaveFile());
                break;
            case 5:
                ToastDialog.newInstance("下载失败").showDialog(fragmentManager);
                break;
            case 0:
            case 4:
                Beta.startDownload();
                showDownloadDialog(fragmentManager);
                break;
            default:
        }
    }

}
