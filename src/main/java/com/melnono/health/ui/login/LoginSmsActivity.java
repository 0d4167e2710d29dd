/*
 * Login screen with two modes that share one phone field: SMS code (loginMode 0) and password
 * (loginMode 1). Text watchers record which fields are non-empty and enable the send-code and
 * login buttons from those flags. Clicks arrive at onViewClicked and go to LoginPresenter. Its
 * callbacks either start a 60-second resend countdown or broadcast success, set the push alias and
 * finish. A local "action.ACTION_LOGIN_CLOSE" broadcast also finishes the screen, and a result
 * code of 102 sets the mode and then toggles it.
 */
package com.melnono.health.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.LoginBean;
import com.melnono.health.ui.forgetpw.ForgetPassWordActivity;
import com.melnono.health.ui.main.AgreementActivity;
import com.melnono.health.ui.register.RegisterActivity;
import com.melnono.health.util.StatusBarUtils;

import java.util.HashMap;

/**
 * 验证码登录
 */
public class LoginSmsActivity extends BaseActivity implements LoginView {


    /**
     * Last trimmed values read from the input fields by onViewClicked.
     */
    private String phone;
    private String password;
    private String smsCode;
    /**
     * Number shown on the resend button: startCountdown resets it to 60 and each timer tick
     * subtracts one.
     */
    int countdownSeconds;
    @BindView(R.id.ed_login_phone)
    EditText edLoginPhone;
    @BindView(R.id.ed_login_pw)
    EditText edLoginPw;
    @BindView(R.id.ed_login_sms)
    EditText edLoginSms;
    @BindView(R.id.btn_sms)
    TextView btnLoginSms;
    @BindView(R.id.btn_change_type)
    TextView btnChangeType;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.rl_login_pw)
    RelativeLayout rlLoginPW;
    @BindView(R.id.line_pw)
    View linePw;
    @BindView(R.id.rl_login_sms)
    RelativeLayout rlLoginSms;
    @BindView(R.id.line_sms)
    View lineSms;
    /**
     * Only one countdown exists at a time; startCountdown cancels the previous timer and onDestroy
     * cancels the current one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Non-empty flags, each written by the watcher of its own field; every watcher recomputes
     * button states from them.
     */
    private boolean phoneFilled = false;
    private boolean smsFilled = false;
    private boolean pwFilled = false;
    /**
     * 60000 ms with 1000 ms ticks gives about 60 ticks, matching the starting value of
     * countdownSeconds.
     */
    private long totalMillis = 60000; // 总时间
    private long tickMillis = 1000; // 间隔时间
    // 登录模式 短信验证码 手机密码登录
    private int loginMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginsms;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }



    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));




        edLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag follows the current text, so clearing the phone field sets it back to
                // false.
                if (s.length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                // In SMS mode the phone only controls the send-code button. In password mode it
                // controls the login button together with pwFilled.
                if (loginMode==0){
                    if (phoneFilled) {
                        btnLoginSms.setEnabled(true);
                    } else {
                        btnLoginSms.setEnabled(false);
                    }

                }else {
                    if (phoneFilled  && pwFilled) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }

                }


            }
        });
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
                // This check does not look at loginMode; the field is only visible in SMS mode.
                if (phoneFilled && smsFilled) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }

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
                // Login is enabled only when both the phone and password fields hold at least one
                // character.
                if (phoneFilled && pwFilled) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }

            }
        });


    }


    /**
     * Flips loginMode between 0 and 1, and swaps which input row and divider are visible and the
     * switch button's label.
     */
    private void toggleLoginMode() {
        if (loginMode == 0) {
            // 当前为短信模式 需要切换到价密码
            loginMode = 1;
            rlLoginPW.setVisibility(View.VISIBLE);
            linePw.setVisibility(View.VISIBLE);
            rlLoginSms.setVisibility(View.GONE);
            lineSms.setVisibility(View.GONE);
            btnChangeType.setText("手机密码登录");
        } else {
            loginMode = 0;
            rlLoginPW.setVisibility(View.GONE);
            linePw.setVisibility(View.GONE);
            rlLoginSms.setVisibility(View.VISIBLE);
            lineSms.setVisibility(View.VISIBLE);
            btnChangeType.setText("手机验证码登录");
        }
    }

    /**
     * One handler for eight ids, wired by LoginSmsActivity_ViewBinding. The Bundle is created on
     * every click but is only filled for the agreement and forgot-password cases.
     */
    @OnClick({R.id.btn_back, R.id.btn_change_type, R.id.btn_sms, R.id.btn_login, R.id.btn_register, R.id.btn_agreement1, R.id.btn_agreement2, R.id.btn_forget_pw})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        HashMap<String, Object> params;
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_login:
                params = new HashMap<>();
                // The mode decides the request: mode 0 sends "mobile" and "captcha" to smsLogin,
                // and mode 1 sends "mobile" and "password" to pwLogin, all trimmed.
                if (loginMode == 0) {
                    phone = edLoginPhone.getText().toString().trim();
                    smsCode = edLoginSms.getText().toString().trim();
                    params.put("mobile", phone);
                    params.put("captcha", smsCode);
                    ((LoginPresenter) presenter).smsLogin(params);
                } else {
                    phone = edLoginPhone.getText().toString().trim();
                    password = edLoginPw.getText().toString().trim();
                    params.put("mobile", phone);
                    params.put("password", password);
                    ((LoginPresenter) presenter).pwLogin(params);
                }
                break;
            // 发送短信验证码
            case R.id.btn_sms:
                phone = edLoginPhone.getText().toString().trim();
                // A number is sent only when its trimmed length is exactly 11; digits are not
                // checked, so a 10-character entry shows the toast.
                if (!phone.equals("") && phone.length() == 11) {
                    // Skips the request rather than failing when no presenter has been created.
                    if (presenter != null) {
                        ((LoginPresenter) presenter).requestSmsCode(phone);
                    }
                } else {
                    showToast("请输入有效手机号!");
                }
                break;
            case R.id.btn_change_type:
                toggleLoginMode();
                break;
            case R.id.btn_agreement1:
                // AgreementActivity receives the page address under KEY_URL and the title under
                // KEY_ORDERCODE.
                bundle.putString("KEY_URL", "http://www.carehost.example/yhxy.html");
                bundle.putString("KEY_ORDERCODE", "用户协议");
                navigateWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.btn_agreement2:
                bundle.putString("KEY_URL", "http://www.carehost.example/yszc.html");
                bundle.putString("KEY_ORDERCODE", "隐私协议");
                navigateWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.btn_register:
                // Started for a result with request code 102; onActivityResult checks the result
                // code, not this request code.
                navigateForResult(RegisterActivity.class, 102);
                break;
            case R.id.btn_forget_pw:
                bundle.putString("title", "重置密码");
                navigateWithExtras(ForgetPassWordActivity.class, bundle);
                break;
        }
    }


    /**
     * The timer is started only from onSmsCodeSent, so the button stays disabled just after the
     * server has accepted the request.
     */
    private void startCountdown() {
        /**
         * 发送获取验证码倒计时
         */
        countdownSeconds = 60;
        btnLoginSms.setText(countdownSeconds + "S后重试");
        btnLoginSms.setEnabled(false);
        btnLoginSms.setTextColor(getResources().getColor(R.color.white));
        // Cancelling the previous timer keeps two timers from decrementing countdownSeconds
        // together when codes are requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
            /**
            每隔一定时间会回调一次onTick()方法
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // The count is decremented on each tick rather than taken from
                // millisUntilFinished, so the label shows ticks seen, not exact remaining time.
                countdownSeconds--;
                btnLoginSms.setText(countdownSeconds + "S后重试");

            }

            /**
             * 倒计时完成后回调onFinish()
             */
            @Override
            public void onFinish() {

                // Turns the button back on with its original color so a new code can be requested.
                btnLoginSms.setText("重新获取");
                btnLoginSms.setEnabled(true);
                btnLoginSms.setTextColor(getResources().getColor(R.color.text_color_55C7C7));

            }
        }.start(); // 启动定时器
    }



    @Override
    protected IntentFilter createReceiverFilter() {
        // Extends the base filter, so actions the base class listens for are still received.
        IntentFilter filter = super.createReceiverFilter();
        filter.addAction("action.ACTION_LOGIN_CLOSE");
        return filter;
    }

    @Override
    protected void onLocalBroadcast(Context context, @Nullable Intent intent) {
        // A null intent is ignored and is not passed to the base class.
        if (intent == null) return;
        String action = intent.getAction();

        if ("action.ACTION_LOGIN_CLOSE".equals(action)) {
            finish();
        } else {
            // Any other action is left to the base class.
            super.onLocalBroadcast(context, intent);
        }
    }

    @Override
    public void onSmsCodeSent() {
        //显示短信发送倒计时
        startCountdown();
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {

        // Tells other listeners about the login through a local broadcast before this screen
        // finishes.
        Intent loginIntent = new Intent("action.ACTION_LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(loginIntent);
        // The push alias is the mobile number from the login response, with sequence 0.
        JPushInterface.setAlias(this, 0, loginBean.getMobile());
        showToastAndFinish("登录成功！");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops ticks from updating the button after the activity is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null whenever resultCode is 102. toggleLoginMode toggles, so pageType 0
        // ends in password mode and 1 ends in SMS mode.
        if (resultCode == 102) {
            // When the extra is missing, -1 leaves loginMode unchanged and the toggle just flips
            // it: a screen in mode 0 ends in mode 1.
            int pageType = data.getIntExtra("pagetype", -1);
            if (pageType != -1) {
                loginMode = pageType;
            }
            toggleLoginMode();
        }
    }
}
