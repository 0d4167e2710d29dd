/*
 * Settings screen that leads to account info, account security, about-us and two agreement pages,
 * and offers logout. initViews tints the status bar, sizes the title spacer and shows the logout
 * button only when logged in. The account info and security entries go through
 * checkLoginOrRedirect, while the others open regardless. Logout needs a confirmation, then calls
 * the presenter. On success, onLogoutSuccess broadcasts a local logout action, returns to
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
 */
package com.melnono.health.ui.main.account.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.ui.main.AgreementActivity;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.account.aboutus.AboutUsActivity;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;
import com.melnono.health.ui.main.account.security.SecurityActivity;
import com.melnono.health.util.StatusBarUtils;
import com.melnono.health.widget.dialog.AbsNoTitleDialog;
import com.melnono.health.widget.listener.DialogButtonListener;

public class SettingActivity extends BaseActivity implements SettingView {

    @BindView(R.id.bg_title)
    TextView rlTitle;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SettingPresenter newPresenter(){
        return new SettingPresenter(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        rlTitle.setHeight(statusBarHeight);

        // Visibility is decided once, here; nothing in this class updates it later.
        if (isLoggedIn()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_account_info, R.id.rl_account_security, R.id.rl_aboutus,R.id.rl_qa,R.id.rl_qa2, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.rl_account_info://账号个人资料
                // Navigation happens only when checkLoginOrRedirect returns true.
                if (checkLoginOrRedirect()) {
                    navigateTo(AccountInfoActivity.class);
                }
                break;
            case R.id.rl_account_security://账号与安全
                if (checkLoginOrRedirect()) {
                    navigateTo(SecurityActivity.class);
                }
                break;
            case R.id.rl_aboutus:
                navigateTo(AboutUsActivity.class);
                break;
            case R.id.rl_qa:
                // Both agreement entries open AgreementActivity with a page address under KEY_URL
                // and a title under KEY_ORDERCODE; only these values differ.
                Bundle yszcbundle = new Bundle();
                yszcbundle.putString("KEY_URL", "http://www.app-host.example/yszc.html");
                yszcbundle.putString("KEY_ORDERCODE", "隐私协议");
                navigateWithExtras(AgreementActivity.class, yszcbundle);
                break;
            case R.id.rl_qa2:
                Bundle yhxybundle = new Bundle();
                yhxybundle.putString("KEY_URL", "http://www.app-host.example/yhxy.html");
                yhxybundle.putString("KEY_ORDERCODE", "用户协议");
                navigateWithExtras(AgreementActivity.class, yhxybundle);
                break;
            case R.id.btn_logout://退出
                // The right button, 取消, has no listener, while the left button, 确认, starts the
                // logout, so no request is sent without confirmation.
                AbsNoTitleDialog.newInstance().setTitle("确定退出当前账号吗？").setRightButton("取消", null).setLeftButton("确认", new DialogButtonListener() {
                    @Override
                    public void onClick(DialogFragment dialog, int which) {
                        if (presenter != null) {
                            ((SettingPresenter) presenter).logout();
                        }
                    }
                }).showDialog(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onLogoutSuccess(BaseCommonBean obj) {
        // LocalBroadcastManager delivers only to receivers registered in this app, so they must
        // use the same action string.
        Intent i = new Intent("action.ACTION_LOGOUT_SUCCESS");
        LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(i);
        // CLEAR_TOP removes the activities above an existing MainActivity, and finish also removes
        // this screen.
        navigateWithFlags(MainActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }
}
