/*
 * Drives the registration screen. Three text watchers enable the SMS and register buttons based on
 * which fields are non-empty, and every click goes through onViewClicked. Requesting a code or
 * registering is handed to RegisterPresenter. It calls back onSmsCodeSent to start a 60-second
 * resend countdown, or onRegistered to broadcast the result and move on to the account info
 * screen. The phoneFilled, smsFilled and pwFilled flags are shared by all watchers, so each
 * watcher recomputes the register button from all three. The login buttons end the screen with
 * result code 102 and a pagetype extra.
 */
package com.melnono.health.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.ui.login.LoginSmsActivity;
import com.melnono.health.ui.main.AgreementActivity;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;
import com.melnono.health.util.SpUtil;
import com.melnono.health.util.StatusBarUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {
    /**
     * Seconds shown on the SMS button. startCountdown resets it to 60 and each timer tick lowers
     * it by one, separately from the timer's own remaining time.
     */
    int countdown;
    /**
     * Each flag is true while its field holds at least one character, spaces included; the
     * register button is enabled only when all three are true.
     */
    private boolean phoneFilled = false;
    private boolean smsFilled = false;
    private boolean pwFilled = false;
    @BindView(R.id.ed_register_phone)
    EditText edLoginPhone;
    @BindView(R.id.ed_register_pw)
    EditText edLoginPw;
    @BindView(R.id.ed_register_sms)
    EditText edLoginSms;
    @BindView(R.id.btn_sms)
    TextView btnRegisterSms;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    /**
     * Holds the running resend timer so that a new countdown can cancel the old one and onDestroy
     * can stop it.
     */
    private CountDownTimer countDownTimer;//计数器
    //倒计时的总时长与时间间隔
    private long totalMillis = 60 * 1000;
    private long intervalMillis = 1000;
    /**
     * The presenter receives this activity as its RegisterView, so its callbacks land in
     * onSmsCodeSent, onRegistered and showMessage.
     */
    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(RegisterActivity.this,
                TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));
        // The SMS button depends on the phone field alone, while the register button needs all
        // three flags; e.g. typing one digit with the other two fields filled enables both
        // buttons.
        edLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                btnRegisterSms.setEnabled(phoneFilled);
                btnRegister.setEnabled(phoneFilled && pwFilled && smsFilled);
            }

        });
        // The SMS-code and password watchers only touch the register button, so clearing either
        // field disables registration but leaves the SMS button as it is.
        edLoginSms.addTextChangedListener(new TextWatcher() {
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
                btnRegister.setEnabled(phoneFilled && pwFilled && smsFilled);
            }

        });
        edLoginPw.addTextChangedListener(new TextWatcher() {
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
                btnRegister.setEnabled(phoneFilled && pwFilled && smsFilled);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    /**
     * Runs only after the presenter reports that the code was sent. It shows 60 on the button,
     * disables it and turns its text white, then replaces any earlier timer so that two timers
     * never write the label at once.
     */
    private void startCountdown() {
        countdown = 60;
        btnRegisterSms.setText(countdown + "S后重试");
        btnRegisterSms.setEnabled(false);
        btnRegisterSms.setTextColor(getResources().getColor(R.color.white));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Uses 60000 ms in total at 1000 ms steps. onTick decrements countdown instead of reading
        // millisUntilFinished, and onFinish re-enables the button with a retry label and the
        // accent text colour.
        countDownTimer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown--;
                btnRegisterSms.setText(countdown + "S后重试");
            }

            @Override
            public void onFinish() {
                btnRegisterSms.setText("重新获取");
                btnRegisterSms.setEnabled(true);
                btnRegisterSms.setTextColor(getResources().getColor(R.color.text_color_55C7C7));
            }
        }.start();
    }

    /**
     * Checks the phone, then the code, then the password, and stops at the first failure with a
     * toast. The phone must be exactly 11 characters after trimming, e.g. " 13800000000 " passes
     * but a 10-digit entry does not. The code and password only need to be non-blank, and the
     * password is sent trimmed.
     */
    private void submitRegister() {
        String phone = edLoginPhone.getText().toString().trim();
        if (phone.equals("") || phone.length() != 11) {
            showToast("请输入有效手机号!");
            return;
        }
        String captcha = edLoginSms.getText().toString().trim();
        if (TextUtils.isEmpty(captcha) || captcha.equals("")) {
            showToast("请输入有效验证码!");
            return;
        }
        String pw = edLoginPw.getText().toString().trim();
        if (TextUtils.isEmpty(pw) || pw.equals("")) {
            showToast("请输入有效密码!");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("captcha", captcha);
        params.put("mobile", phone);
        params.put("password", pw);
        // hospitalId is added only when the number saved under key_mobile equals the entered
        // phone. If reading preferences throws, the stack trace is printed and the empty defaults
        // remain, so a failed mobile read means no hospitalId is sent.
        String mobile = "";
        String hospital = "";
        try {
            mobile = (String) SpUtil.get(this, "key_mobile", "");
            hospital = (String) SpUtil.get(this, "key_hospital", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(mobile) && mobile.equals(phone)){
            params.put("hospitalId", hospital);
        }
        // Without a presenter nothing is sent and no feedback is shown.
        if (presenter != null)
            presenter.submitRegistration(params);
    }

    /**
     * Cancels the timer first so that onTick and onFinish can no longer update the SMS button
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A single handler for all seven buttons, wired up by RegisterActivity_ViewBinding.
     */
    @OnClick({R.id.btn_sms, R.id.btn_register, R.id.btn_agreement1, R.id.btn_agreement2, R.id.btn_back, R.id.btn_login_sms, R.id.btn_login_pw})
    public void onViewClicked(View view) {
        String phone;
        Bundle bundle;
        switch (view.getId()) {
            // Uses the same 11-character check as submitRegister. The countdown starts only later,
            // in onSmsCodeSent, so a failed request leaves the button enabled.
            case R.id.btn_sms:
                phone = edLoginPhone.getText().toString().trim();
                if (phone.equals("") || phone.length() != 11) {
                    showToast("请输入有效手机号!");
                    return;
                }
                if (presenter != null)
                    presenter.requestSmsCode(phone);
                break;
            case R.id.btn_register://注册
                submitRegister();
                break;
            // Both agreement buttons open AgreementActivity with a page address under KEY_URL and
            // a title under KEY_ORDERCODE.
            case R.id.btn_agreement1://用户协议
                bundle = new Bundle();
                bundle.putString("KEY_URL", "http://www.app-host.example/yhxy.html");
                bundle.putString("KEY_ORDERCODE", "用户协议");
                navigateWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.btn_agreement2://隐私协议
                bundle = new Bundle();
                bundle.putString("KEY_URL", "http://www.app-host.example/yszc.html");
                bundle.putString("KEY_ORDERCODE", "隐私协议");
                navigateWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            // Both login buttons return result code 102 to the caller, with pagetype 1 for SMS
            // login or 0 for password login, and then close this screen.
            case R.id.btn_login_sms:
                Intent smsLoginResult = new Intent(RegisterActivity.this, LoginSmsActivity.class);
                smsLoginResult.putExtra("pagetype", 1);
                setResult(102, smsLoginResult);
                finish();
                break;
            case R.id.btn_login_pw:
                Intent pwLoginResult = new Intent(RegisterActivity.this, LoginSmsActivity.class);
                pwLoginResult.putExtra("pagetype", 0);
                setResult(102, pwLoginResult);
                finish();
                break;
        }
    }

    @Override
    public void onSmsCodeSent() {
        startCountdown();
    }

    @Override
    public void onRegistered() {
        showToast("注册成功");
        Intent closeLoginIntent = new Intent(
                "action.ACTION_LOGIN_CLOSE");
        LocalBroadcastManager.getInstance(RegisterActivity.this)
                .sendBroadcast(closeLoginIntent);
        Intent loginSuccessIntent = new Intent("action.ACTION_LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(loginSuccessIntent);
        Intent registerSuccessIntent = new Intent("action.ACTION_REGISTER_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registerSuccessIntent);
        navigateTo(AccountInfoActivity.class);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
