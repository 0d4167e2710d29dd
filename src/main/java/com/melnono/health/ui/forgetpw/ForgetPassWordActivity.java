/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * types it in and continues. Both text watchers update shared flags, so Next is enabled only while
 * both fields are non-empty. A valid number sends the code request to the presenter, whose success
 * callback starts a 60-second resend countdown. Next validates again and asks the presenter to
 * verify the code, and the returned ticket goes with the phone to the reset screen. A local
 * reset-password broadcast closes this screen.
 */
package com.melnono.health.ui.forgetpw;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.ui.resetpw.ResetPassWordActivity;
import com.melnono.health.util.RegexValidator;
import com.melnono.health.util.StatusBarUtils;

import java.util.HashMap;

/**
 * 忘记密码
 */

public class ForgetPassWordActivity extends BaseActivity implements ForgetPassWordView {
    private boolean phoneFilled = false;
    private boolean smsFilled = false;
    private CountDownTimer timer;
    /**
     * 60 seconds in total with one tick per second; countdown mirrors this in whole seconds for
     * the button label.
     */
    private long totalMillis = 60 * 1000;
    private long tickInterval = 1000;
    /**
     * Decremented on each tick rather than computed from millisUntilFinished, so it counts
     * delivered ticks, not remaining time.
     */
    int countdown;
    @BindView(R.id.bg_title)
    TextView rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_sms)
    EditText edSms;
    @BindView(R.id.btn_sms)
    TextView btnSms;
    @BindView(R.id.btn_next)
    TextView btnNext;
    private String title;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply another presenter.
        return newPresenter();
    }

    protected ForgetPassWordPresenter newPresenter() {
        return new ForgetPassWordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvitity_forgetpw;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        StatusBarUtils.setStatusBarColor(this, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Makes the bg_title strip exactly as tall as the status bar, whose colour is set on the
        // line before.
        rlTitle.setHeight(statusBarHeight);
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    phoneFilled=true;
                } else {
                    phoneFilled=false;
                }
                btnNext.setEnabled(phoneFilled && smsFilled);
            }
        });
        edSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    smsFilled = true;
                } else {
                    smsFilled = false;
                }
                btnNext.setEnabled(phoneFilled && smsFilled);
            }
        });


    }

    private void startCountdown() {
        countdown = 60;
        btnSms.setText(countdown + "S后可重新获取");
        btnSms.setEnabled(false);
        btnSms.setTextColor(getResources().getColor(R.color.text_color_999999));
        // Cancels any running timer first so that two timers never decrement the shared countdown
        // together.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(totalMillis, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown--;
                btnSms.setText(countdown + "S后可重新获取");
            }

            @Override
            public void onFinish() {
                // When time runs out, the button becomes clickable again in the accent colour.
                btnSms.setText("重新获取");
                btnSms.setEnabled(true);
                btnSms.setTextColor(getResources().getColor(R.color.text_color_55C7C7));
            }
        };
        timer.start();
    }

    @Override
    protected IntentFilter createReceiverFilter() {
        IntentFilter intentFilter = super.createReceiverFilter();
        // Adds the reset-password action to the base filter so that onLocalBroadcast receives it.
        intentFilter.addAction("action.ACTION_RESET_PASSWORD");
        return intentFilter;
    }

    @Override
    protected void onLocalBroadcast(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // When that action arrives this step closes; any other action goes to the base handler.
        if ("action.ACTION_RESET_PASSWORD".equals(intent.getAction())) {
            finish();
        } else {
            super.onLocalBroadcast(context, intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_sms, R.id.btn_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sms:
                String phone = edPhone.getText().toString().trim();
                // Requires exactly 11 characters that also pass the phone pattern; e.g. a 10-digit
                // number is rejected before any request.
                if (phone.equals("") || phone.length() != 11 || !RegexValidator.isPhoneNumber(phone)) {
                    showToast("请输入有效手机号!");
                    return;
                }
                // Without a presenter the tap does nothing.
                if (presenter != null) {
                    ((ForgetPassWordPresenter) presenter).requestSmsCode(phone);
                }
                break;
            case R.id.btn_next:
                String mobile = edPhone.getText().toString().trim();
                String captcha = edSms.getText().toString().trim();
                // Next checks only the phone pattern and that the code is numeric; the field
                // watchers already keep it disabled while either field is empty.
                if (!RegexValidator.isPhoneNumber(mobile)) {
                    showToast("请输入有效手机号!");
                    return;
                }
                if (!RegexValidator.isNumeric(captcha)) {
                    showToast("请输入有效验证码!");
                    return;
                }
                // The verification request carries the keys captcha and mobile.
                HashMap<String, Object> map = new HashMap<>();
                map.put("captcha", captcha);
                map.put("mobile", mobile);
                ((ForgetPassWordPresenter) presenter).verifyCaptcha(map);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Presenter errors reach the user as a toast after the base handling.
        showToast(msg);
    }

    @Override
    public void onSmsSent(BaseCommonBean baseCommonBean) {
        // A null result from the SMS call starts no countdown, so the button stays clickable.
        if (baseCommonBean != null) {
            this.startCountdown();
        }
    }

    @Override
    public void onTicketReceived(String ticket) {
        // The phone is read again when the ticket arrives, so an edit made after tapping Next is
        // what the reset screen gets.
        String phone = edPhone.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("ticket", ticket);
        // The reset screen receives phone and ticket under these keys.
        navigateWithExtras(ResetPassWordActivity.class, bundle);

    }
}
