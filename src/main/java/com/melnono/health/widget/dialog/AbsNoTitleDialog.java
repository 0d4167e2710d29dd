/*
 * Shows a message dialog with an optional title and either one confirm button or a left/right
 * button pair. The chained setters only store values in fields, and initViews copies them onto the
 * bound views, so values set after initViews has run do not reach the screen. Each left or right
 * click runs its listener, if one is set, with the dialog and 0, and then dismisses the dialog.
 */
package com.melnono.health.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseDialog;
import com.melnono.health.widget.listener.DialogButtonListener;

public class AbsNoTitleDialog extends BaseDialog {


    /**
     * The arguments Bundle is empty, so all content comes from the setters.
     */
    public static AbsNoTitleDialog newInstance() {
        Bundle args = new Bundle();
        AbsNoTitleDialog fragment = new AbsNoTitleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_dg_title)
    TextView tvDgTitle;
    @BindView(R.id.tv_dg_msg)
    TextView tvDgMsg;
    @BindView(R.id.btn_dg_l)
    AppCompatButton btnDgLeft;
    @BindView(R.id.btn_dg_r)
    AppCompatButton btnDgRight;
    @BindView(R.id.btn_dg_confirm)
    AppCompatButton btnDgConfirm;
    @BindView(R.id.lly_dg_cancel_confirm)
    LinearLayout llyDgCancelConfirm;

    /**
     * Listeners stay null until set. A null left or right listener turns that button into a plain
     * dismiss.
     */
    private DialogButtonListener rightClickListener = null;
    private DialogButtonListener leftClickListener = null;
    private DialogButtonListener confirmClickListener = null;

    private String leftText = "";
    private String rightText = "";
    private String confirmText = "";

    private String title = "";
    private String message = "";

    /**
     * -1 means no custom color, so the layout's color is kept. As an ARGB int, -1 is opaque white,
     * so that exact color cannot be applied through these fields.
     */
    private int rightTextColor = -1;
    private int leftTextColor = -1;
    private int confirmTextColor = -1;


    @Override
    protected void initViews(View view) {
        // A non-null confirm listener selects single-button mode. The left/right row is hidden and
        // only the confirm button is shown, with confirmText.
        if (confirmClickListener != null) {
            llyDgCancelConfirm.setVisibility(View.GONE);
            btnDgConfirm.setVisibility(View.VISIBLE);
            btnDgConfirm.setText(confirmText);
            if (confirmTextColor != -1) {
                btnDgConfirm.setTextColor(confirmTextColor);
            }
        } else {
            btnDgConfirm.setVisibility(View.GONE);
            llyDgCancelConfirm.setVisibility(View.VISIBLE);
            if (leftTextColor != -1) {
                btnDgLeft.setTextColor(leftTextColor);
            }
            if (rightTextColor != -1) {
                btnDgRight.setTextColor(rightTextColor);
            }
            btnDgLeft.setText(leftText);
            btnDgRight.setText(rightText);
        }
        // An empty title hides the title view. equals is called on title, so setTitle(null) makes
        // this line throw; pass "" to hide the title.
        if (!title.equals("")) {
            tvDgTitle.setVisibility(View.VISIBLE);
            tvDgTitle.setText(title);
        } else {
            tvDgTitle.setVisibility(View.GONE);
        }
        tvDgMsg.setText(message);

    }


    public AbsNoTitleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AbsNoTitleDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Stores the text and the listener only; both are applied in initViews. A null listener leaves
     * the button as a plain dismiss.
     */
    public AbsNoTitleDialog setRightButton(String text, DialogButtonListener listener) {
        this.rightText = text;
        rightClickListener = listener;
        return this;
    }

    public AbsNoTitleDialog setLeftButton(String text, DialogButtonListener listener) {
        this.leftText = text;
        leftClickListener = listener;
        return this;
    }

    /**
     * Each listener runs before dismiss(), so it can still use the dialog it receives. The confirm
     * case calls its listener without a null check; it relies on initViews showing that button
     * only when confirmClickListener is set.
     */
    @OnClick({R.id.btn_dg_confirm, R.id.btn_dg_l, R.id.btn_dg_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dg_confirm:
                confirmClickListener.onClick(this, 0);
                dismiss();
                break;
            case R.id.btn_dg_l:
                if (leftClickListener == null) {
                    dismiss();
                } else {
                    leftClickListener.onClick(this, 0);
                    dismiss();
                }
                break;
            case R.id.btn_dg_r:
                if (rightClickListener == null) {
                    dismiss();
                } else {
                    rightClickListener.onClick(this, 0);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_abs_notitle;
    }
}
