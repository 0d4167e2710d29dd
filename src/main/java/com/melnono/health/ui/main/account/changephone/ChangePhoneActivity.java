/*
 * Screen for changing the account's bound phone number. The user enters a new number, requests an
 * SMS code through the presenter, then submits the number and code together. The presenter answers
 * through the ChangePhoneView callbacks: a sent code starts a 60-second cooldown on the code
 * button, and a completed change closes the screen. Two text watchers share the phoneFilled and
 * smsFilled flags so that the submit button is enabled only while both inputs hold text.
 */
package com.melnono.health.ui.main.account.changephone;

import android.os.CountDownTimer;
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
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.util.RegexValidator;
import com.melnono.health.util.StatusBarUtils;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView {

    @BindView(R.id.bg_title)
    TextView rlTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_sms)
    EditText edSms;
    @BindView(R.id.btn_sms)
    TextView btnSms;
    @BindView(R.id.btn_change_phone)
    TextView btnChangePhone;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;

    /**
     * Whether each input currently holds any text; both must be true for the submit button to be
     * enabled.
     */
    private boolean phoneFilled = false;
    private boolean smsFilled = false;
    private String bindPhone;
    /**
     * Only one cooldown timer is kept. It is replaced on each new cooldown and cancelled in
     * onDestroy so it stops updating views once the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * The cooldown is 60 000 ms in 1 000 ms steps, which matches the 60 seconds that
     * countdownSeconds starts from.
     */
    private long totalMillis = 1 * 60 * 1000;
    private long tickMillis = 1 * 1000;
    /**
     * Seconds shown on the code button. Each tick lowers it by one instead of reading the timer's
     * remaining time.
     */
    int countdownSeconds;

    @Override
    protected BasePresenter createPresenter() {
        return createChangePhonePresenter();
    }

    /**
     * Builds the presenter with this class as its view. The casts to ChangePhonePresenter in the
     * click and submit paths rely on this type.
     */
    protected ChangePhonePresenter createChangePhonePresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initViews() {
        // The current number comes from the launching intent's bindPhone extra; if the extra is
        // absent, the label shows the text null.
        bindPhone = getIntent().getStringExtra("bindPhone");
        tvBindPhone.setText("当前绑定手机号：" + bindPhone);
        StatusBarUtils.setStatusBarColor(this, TApplication.getInstance()
                .getResources().getColor(R.color.btn_color_55c5c3));

        // Sizes the title background to the status bar height so it covers the area behind the
        // recoloured status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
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
                // A field holding only spaces counts as filled here; the trimmed value is checked
                // again on submit.
                if(s.length() > 0){
                    phoneFilled = true;
                }else{
                    phoneFilled = false;
                }
                // Both flags are re-read on each edit, so clearing either field disables submit
                // again.
                btnChangePhone.setEnabled(phoneFilled && smsFilled);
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
                if(s.length() > 0){
                    smsFilled = true;
                }else{
                    smsFilled = false;
                }
                // Same rule as the phone watcher, so the edit order of the two fields does not
                // matter.
                btnChangePhone.setEnabled(phoneFilled && smsFilled);
            }
        });
    }

    private void startSmsCooldown() {
        // The label starts at 60 and each one-second tick lowers it by one, for example 60, 59,
        // 58.
        countdownSeconds = 60;
        btnSms.setText(countdownSeconds + "S后可重新获取");
        btnSms.setEnabled(false);
        btnSms.setTextColor(getResources().getColor(R.color.text_color_999999));
        // Cancelling an earlier timer first stops two timers from decrementing the same counter
        // and overwriting each other's label when a code is requested again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
            @Override
            public void onTick(long l) {
                countdownSeconds--;
                btnSms.setText(countdownSeconds + "S后可重新获取");
            }

            @Override
            public void onFinish() {
                // After the full 60 s the button is re-enabled with the retry label and the accent
                // colour.
                btnSms.setText("重新获取");
                btnSms.setEnabled(true);
                btnSms.setTextColor(getResources().getColor(R.color.text_color_55C7C7));
            }
        };
        countDownTimer.start();
    }
    private void submitPhoneChange() {
        String phone = edPhone.getText().toString().trim();
        // After trimming, the number must be exactly 11 characters and pass the phone pattern. The
        // code-request click applies the same check.
        if (phone.equals("") || phone.length() != 11 || !RegexValidator.isPhoneNumber(phone)) {
            showToast("请输入有效手机号!");
            return;
        }
        String vcode = edSms.getText().toString().trim();
        // The code only has to be non-empty and numeric; its length is not checked here.
        if (TextUtils.isEmpty(vcode) || vcode.equals("") || !RegexValidator.isNumeric(vcode)) {
            showToast("请输入有效验证码!");
            return;
        }
        // With no presenter the submit does nothing and shows no message.
        if (presenter != null) {
            HashMap<String, Object> param = new HashMap<>();
            // The presenter signs these two parameters before sending them.
            param.put("captcha", vcode);
            param.put("mobile", phone);
            ((ChangePhonePresenter) presenter).changePhone(param);
        }
    }
    @Override
    public void showMessage(String message) {
        // Runs the base handling, then also shows the text as a toast; presenter errors arrive
        // here.
        super.showMessage(message);
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // Stops the cooldown so its callbacks do not touch views after destruction.
        if(countDownTimer!= null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onSmsCodeSent(BaseCommonBean baseCommonBean) {
        // A null response starts no cooldown, so the code button stays usable.
        if (baseCommonBean != null) {
            startSmsCooldown();
        }
    }

    @Override
    public void onPhoneChanged(BaseCommonBean baseCommonBean) {
        // Only a non-null response counts as success and closes the screen.
        if (baseCommonBean != null) {
            showToast("绑定手机修改成功");
            finish();
        }
    }

    @OnClick({R.id.btn_sms, R.id.iv_back, R.id.btn_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_sms:
                // Requests a code only for a number that would also pass the submit check.
                String phone = edPhone.getText().toString().trim();
                if (phone.equals("") || phone.length() != 11 || !RegexValidator.isPhoneNumber(phone)) {
                    showToast("请输入有效手机号!");
                    return;
                }
                if (presenter != null) {
                    ((ChangePhonePresenter) presenter).requestSmsCode(phone);
                }
                break;
            case R.id.btn_change_phone:
                submitPhoneChange();
                break;
            default:
                break;
        }
    }
}
