/*
 * Shows a splash screen for a fixed delay while capturing deep-link parameters, then opens the
 * welcome or main screen. initViews registers a JMLink response handler that copies the "hospital"
 * and "mobile" link parameters into preferences through SpUtil. It then passes the launching
 * intent's data URI to routerV2 and starts the countdown. When the countdown finishes, the user
 * goes to WelcomeActivity on first open or to MainActivity otherwise, and this activity finishes.
 * onDestroy cancels the timer so the navigation cannot run after the activity is gone.
 */
package com.melnono.health.ui.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.welcome.WelcomeActivity;
import com.melnono.health.util.SpUtil;

import java.util.Iterator;
import java.util.Map;

public class LauncherActivity extends BaseActivity implements LauncherView {


    /**
     * Splash delay in milliseconds; onFinish runs once this much time has elapsed.
     */
    private long totalDuration = 3000;
    //定时器以固定时间完成所有间隔
    private long tickInterval = totalDuration / 100;
    /**
     * Kept in a field so onDestroy can cancel the running timer.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lauch;
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LauncherPresenter newPresenter() {
        return new LauncherPresenter(this);
    }

    @Override
    protected void initViews() {
        ((LauncherPresenter) presenter).prepareParams();

        // The handler is registered before routerV2 is called below, so it is already in place
        // when routing delivers the link parameters.
        JMLinkAPI.getInstance().register(new JMLinkResponse() {

            @Override
            public void response(JMLinkResponseObj obj) {
                Iterator<Map.Entry<String, String>> iter = obj.paramMap.entrySet().iterator();
                Map.Entry<String, String> entry;
                // Every parameter is checked against both keys; keys other than "hospital" and
                // "mobile" are ignored.
                while (iter.hasNext()) {
                    entry = iter.next();
                    // 如果是参数是"hospital"则保存医院编码
                    if (entry.getKey().equals("hospital")) {
                        SpUtil.put(LauncherActivity.this, "key_hospital", entry.getValue());
                    }
                    if (entry.getKey().equals("mobile")) {
                        SpUtil.put(LauncherActivity.this, "key_mobile", entry.getValue());
                    }

                }
            }
        });
        Intent intent = getIntent();
        // getData returns null when the activity was started without a data URI; the value is
        // passed on unchanged.
        Uri toUri = intent.getData();
        JMLinkAPI.getInstance().routerV2(toUri);


        startTimer();
    }


    @Override
    public void showMessage(String message) {

    }


    @Override
    protected void onDestroy() {
        // The timer is null only if initViews never reached startTimer; cancelling it stops
        // onFinish from navigating from a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    private void startTimer() {
        countDownTimer = new CountDownTimer(totalDuration, tickInterval) {


            /**
             * 每隔countDownInterval毫秒会回调一次onTick()方法
             */
            @Override
            public void onTick(long millisUntilFinished) {

            }

            /**
             * 倒计时完成后回调onFinish()方法
             */
            @Override
            public void onFinish() {
                // Both branches finish this screen so that Back does not return to the splash;
                // only the first-open branch sets a slide animation, which is applied after
                // finish.
                if (UserPrefs.isFirstOpen()) {
                    //第一次进入App  跳转页面
                    navigateTo(WelcomeActivity.class);
                    finish();
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                } else {
                    //非第一次进入App
                    //进入主页面
                    navigateTo(MainActivity.class);
                    finish();

                }
            }
        }.start();


    }
}
