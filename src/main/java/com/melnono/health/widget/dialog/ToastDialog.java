/*
 * A short-lived message dialog. newInstance stores the text in the arguments, initViews puts it in
 * the text view, and onStart turns off the background dim. showDialog and showWithCallback each
 * start a CountdownHelper countdown of 2 whose finish closes the dialog; showWithCallback calls
 * the timeout listener first. Dismissing the dialog or destroying its view cancels any countdown
 * still running, so it cannot fire later.
 */
package com.melnono.health.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseDialog;
import com.melnono.health.util.CountdownHelper;

public class ToastDialog extends BaseDialog {
    @BindView(R.id.tv_dialog_toast_msg)
    TextView tvDialogToastMsg;
    private static String messageKey  = "";
    private CountdownHelper countdownTimer;

    public ToastDialog() {
        // Required empty public constructor
    }

    public static ToastDialog newInstance(String message) {
        Bundle args = new Bundle();
        ToastDialog mDialog = new ToastDialog();
        args.putString(messageKey, message);
        mDialog.setArguments(args);
        return mDialog;
    }

    /**
     * Returns this so it can be chained, e.g.
     * newInstance(msg).withCancelable(false).showDialog(fm).
     */
    public ToastDialog withCancelable(boolean flag) {
        setCancelable(flag);
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind the message undimmed.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_toast;
    }

    @Override
    protected void initViews(View view) {
        // Reads the text stored by newInstance, so instances must be created through it.
        tvDialogToastMsg.setText(getArguments().getString(messageKey));
    }

    @Override
    public void showDialog(FragmentManager fm) {
        super.showDialog(fm);
        // Each call makes a fresh helper; the field holds only the latest one, and that is the one
        // cancelled on dismiss.
        countdownTimer = new CountdownHelper();
        countdownTimer.countdown(2, new CountdownHelper.CountdownFinishListener() {
            @Override
            public void onFinish() {
                // Closing triggers onDismiss, which cancels this same timer.
                dismiss();
            }

            @Override
            public void onTick(Long time) {

            }
        });
    }

    /**
     * Calls super.showDialog directly, so the countdown in this class's showDialog is not started
     * as well. listener must be non-null, because onFinish calls it without a check.
     */
    public void showWithCallback(FragmentManager fm, final OnTimeoutListener listener) {
        super.showDialog(fm);
        countdownTimer = new CountdownHelper();
        countdownTimer.countdown(2, new CountdownHelper.CountdownFinishListener() {
            @Override
            public void onFinish() {
                // The listener runs before dismiss, while the dialog is still showing.
                listener.onTimeout();
                dismiss();
            }
            @Override
            public void onTick(Long time) {}
        });
    }

    @Override
    public void onDestroyView() {
        // The null check covers a dialog never shown through showDialog or showWithCallback, for
        // which no countdown exists.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDismiss(dialog);
    }

    public interface OnTimeoutListener {
        void onTimeout();
    }
}
