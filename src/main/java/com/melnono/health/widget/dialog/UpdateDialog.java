/*
 * An update prompt. Its version text, notes and mode are set through chained setters before it is
 * shown and are applied to the views in initViews. Its buttons report to an UpdateListener: cancel
 * passes the stored version name, update passes an empty string, and next only closes. Each of
 * these closes the dialog, and every dismissal then calls onClose, so setListener must be called
 * before the dialog can be tapped or dismissed.
 */
package com.melnono.health.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseDialog;
import com.tencent.bugly.beta.UpgradeInfo;

public class UpdateDialog extends BaseDialog {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ly_bottom)
    LinearLayout mLyBottom;

    private UpdateListener listener;
    private UpgradeInfo upgradeInfo;
    private int updateMode;
    private String content;
    private String versionName;

    public UpdateDialog() {
    }

    public static UpdateDialog newInstance() {
        UpdateDialog dialog = new UpdateDialog();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        if (null != bundle) {
            upgradeInfo = (UpgradeInfo) bundle.getSerializable("DATA_UPDATE");
        }
    }

    /**
     * The mode is read only in initViews, so it must be set before the view is created; changing
     * it afterwards has no effect on a dialog already shown.
     */
    public UpdateDialog setUpdateMode(int mode) {
        updateMode = mode;
        return this;
    }

    public UpdateDialog setVersionName(String version) {
        versionName = version;
        return this;
    }

    /**
     * Empty or null content keeps whatever text the layout already defines.
     */
    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }


    @OnClick({R.id.block_view, R.id.tv_cancel, R.id.tv_update, R.id.tv_next})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.block_view:

                break;
            case R.id.tv_cancel:
                // Passes the value given to setVersionName, which is null if none was set.
                listener.onCancel(versionName);
                dismiss();
                break;
            case R.id.tv_update:
                listener.onUpdate("");
                dismiss();
                break;
            case R.id.tv_next:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }

        // mode 2 is a forced update: the dialog cannot be dismissed
        if (updateMode == 2) {
            setCancelable(false);
            mLyBottom.setVisibility(View.GONE);
        } else {
            // Both branches set cancelability explicitly, so the mode alone decides it, whatever
            // was set earlier.
            setCancelable(true);
            mLyBottom.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(versionName)) {
            // Prefixes the raw version; for example, 2.1.0 is shown as V2.1.0.
            mTvVersion.setText("V" + versionName);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including those from the buttons above, so onUpdate and
        // onCancel are always followed by onClose.
        super.onDismiss(dialog);
        listener.onClose();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onClose();

        void onUpdate(String url);

        void onCancel(String version);
    }
}
