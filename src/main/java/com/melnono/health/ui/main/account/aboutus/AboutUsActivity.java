/*
 * A screen with no presenter. It sets its title and fills the version label from this app's
 * package info.
 */
package com.melnono.health.ui.main.account.aboutus;

import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.util.DeviceInfo;

/**
 * 关于我们: the title and the app's version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because the screen loads nothing beyond its own package info.
        return null;
    }

    @Override
    protected void initViews() {
        // The title is set before the version label is filled.
        initToolbar("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + DeviceInfo.getPackageInfo(this).versionName);
    }
}
