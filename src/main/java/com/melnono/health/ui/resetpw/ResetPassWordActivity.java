/*
 * Collects a new password twice and submits it with the phone number and ticket read from the
 * launching Intent. initViews reads those extras and puts text watchers on both fields that enable
 * the confirm button only while both are non-empty; it also gives each field a transformation that
 * shows MaskedSequence instead of the typed text. A confirm click runs submitNewPassword, which
 * validates the input and hands a parameter map to ResetPassWordPresenter. The presenter answers
 * through onResetSuccess or showMessage.
 */
package com.melnono.health.ui.resetpw;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.util.StatusBarUtils;

import java.util.HashMap;

public class ResetPassWordActivity extends BaseActivity implements ResetPassWordView {

    @BindView(R.id.bg_title)
    TextView rlTitle;
    @BindView(R.id.iv_back)
    ImageView btnBacl;
    @BindView(R.id.ed_newpw)
    EditText edNewPW;
    @BindView(R.id.ed_newpwconfirm)
    EditText edNewPwConfirm;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * Each watcher writes only its own flag but reads both. After any edit the button state
     * therefore reflects both fields: typing "a" into the new-password field while the
     * confirmation is empty leaves the button disabled, and clearing either field disables it
     * again.
     */
    private boolean pwFilled = false;
    private boolean confirmFilled = false;
    /**
     * getStringExtra returns null when the "phone" or "ticket" extra is absent, and that null is
     * put into the request map unchanged.
     */
    private String mPhone;
    private String mTicket;

    @Override
    protected BasePresenter createPresenter() {
        return createResetPresenter();
    }

    /**
     * createPresenter delegates here. submitNewPassword casts presenter to ResetPassWordPresenter,
     * and this return type guarantees that cast holds.
     */
    protected ResetPassWordPresenter createResetPresenter() {
        return new ResetPassWordPresenter(this);
    }

    @Override
    protected void initViews() {

        int color = TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3);

        StatusBarUtils.setStatusBarColor(this, color);

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        // Makes the bg_title view exactly as tall as the status bar, so it fills the strip behind
        // the status bar that was just coloured.
        rlTitle.setHeight(statusBarHeight);

        mPhone = getIntent().getStringExtra("phone");
        mTicket = getIntent().getStringExtra("ticket");

        edNewPW.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    pwFilled = true;
                } else {
                    pwFilled = false;
                }
                btnConfirm.setEnabled(pwFilled && confirmFilled);
            }
        });

        edNewPwConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    confirmFilled = true;
                } else {
                    confirmFilled = false;
                }
                btnConfirm.setEnabled(pwFilled && confirmFilled);
            }
        });

        // The displayed text comes from getTransformation, so the field shows MaskedSequence
        // output while getText still returns what was typed. The empty onFocusChanged means focus
        // changes alter nothing.
        edNewPW.setTransformationMethod(new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                return new MaskedSequence(source);
            }

            @Override
            public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

            }
        });

        edNewPwConfirm.setTransformationMethod(new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                return new MaskedSequence(source);
            }

            @Override
            public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

            }
        });

    }

    /**
     * Shows every character of the wrapped text as '*'.
     */
    private class MaskedSequence implements CharSequence {

        /**
         * Holds the field's text, and length() reads it on every call, so the mask always matches
         * what was entered: "abc" is shown as "***".
         */
        private CharSequence source;

        public MaskedSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }

    /**
     * Checks run in a fixed order: empty new password, then empty confirmation, then mismatch. The
     * first failure shows a toast and returns without a request. Both values are trimmed first, so
     * "  " counts as empty and "abc " matches "abc". The trimmed new password is what gets sent.
     */
    private void submitNewPassword() {
        String newPwStr = edNewPW.getText().toString().trim();
        String confirmPwStr = edNewPwConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(newPwStr) || newPwStr.equals("")) {
            showToast("请输入有效新密码");
            return;
        } else if (TextUtils.isEmpty(confirmPwStr) || confirmPwStr.equals("")) {
            showToast("请输入有效确认密码");
            return;
        } else if (!confirmPwStr.equals(newPwStr)) {
            showToast("新密码与确认密码不一致");
            return;
        }

        // With no presenter, valid input is dropped silently, with no request and no message.
        if (null != presenter) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", mPhone);
            params.put("password", newPwStr);
            params.put("ticket", mTicket);
            ((ResetPassWordPresenter) presenter).resetPassword(params);
        }
    }

    @Override
    public void onResetSuccess(BaseCommonBean baseCommonBean) {
        // A null result does nothing: no broadcast, no toast, and the screen stays open. Otherwise
        // the local broadcast is sent before finishing, so receivers in this app process hear
        // about the reset.
        if (null != baseCommonBean) {
            Intent broadIntent = new Intent("action.ACTION_RESET_PASSWORD");
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadIntent);
            showToastAndFinish("重置密码成功");
        }
    }

    @Override
    public void showMessage(String msg) {
        // Error messages from the presenter arrive here and are shown as a toast after the base
        // handling.
        super.showMessage(msg);
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_resetpw;
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so a new clickable id must be added to the @OnClick
        // list and to this switch.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                submitNewPassword();
                break;
        }
    }
}
