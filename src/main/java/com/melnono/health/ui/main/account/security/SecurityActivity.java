/*
 * Shows the signed-in user's phone number, last login time and last login place, and links to
 * screens for changing the phone number or the password. initViews tints the status bar, gives the
 * title spacer the status bar's height, then asks the presenter to load the user. That load is
 * asynchronous, and its result comes back through showUserInfo, which stores the user and fills
 * the labels. The change-phone click reads the stored user, so it does nothing until a user has
 * arrived.
 */
package com.melnono.health.ui.main.account.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.UserBean;
import com.melnono.health.ui.forgetpw.ForgetPassWordActivity;
import com.melnono.health.ui.main.account.changephone.ChangePhoneActivity;
import com.melnono.health.util.StatusBarUtils;

public class SecurityActivity extends BaseActivity implements SecurityView {

    @BindView(R.id.bg_title)
    TextView rlTitle;
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.tv_account_pw)
    TextView tvAccountPw;
    @BindView(R.id.tv_last_login_time)
    TextView tvLastLoginTime;
    @BindView(R.id.tv_last_login_address)
    TextView tvLastLoginAddress;

    /**
     * Stays null until showUserInfo receives a non-null bean; read by fillUserInfo and by the
     * change-phone click.
     */
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can override it to return another
        // SecurityPresenter.
        return newPresenter();
    }

    protected SecurityPresenter newPresenter() {
        return new SecurityPresenter(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The bg_title view gets exactly the status bar's height, so it covers the area behind the
        // status bar.
        rlTitle.setHeight(statusBarHeight);

        // The cast holds because createPresenter returns a SecurityPresenter; until the load
        // finishes, the labels keep their layout text.
        if (presenter != null) {
            ((SecurityPresenter) presenter).loadUserInfo();
        }
    }

    /**
     * Requires user to be non-null; its only caller, showUserInfo, sets it first. A null or empty
     * field leaves that label unchanged; for example, a mobile of 123 shows as 手机号：123.
     */
    private void fillUserInfo(){
        if(!TextUtils.isEmpty(user.mobile)){
            tvAccountPhone.setText(String.format("手机号：%s", user.mobile));
        }
        if(!TextUtils.isEmpty(user.udpateTime)){
            tvLastLoginTime.setText(String.format("最后登录时间：%s", user.udpateTime));
        }
        if(!TextUtils.isEmpty(user.location)){
            tvLastLoginAddress.setText(String.format("最后登录地点：%s", user.location));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_change_phone, R.id.tv_change_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.tv_change_phone://修改手机号码
                // With no user yet, because the load is pending or failed, the tap is ignored.
                if (user == null) {
                    break;
                }
                Bundle extras = new Bundle();
                // The current number may be null or empty if the server sent none.
                extras.putString("bindPhone", user.mobile);
                navigateWithExtras(ChangePhoneActivity.class, extras);
                break;
            case R.id.tv_change_pw://修改密码
                // Password change reuses the forgot-password screen and tells it the title to
                // show.
                Bundle bundle = new Bundle();
                bundle.putString("title", "修改密码");
                navigateWithExtras(ForgetPassWordActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showUserInfo(UserBean user) {
        // A null bean is ignored, keeping the previous user and labels.
        if(user != null){
            this.user = user;
            fillUserInfo();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
