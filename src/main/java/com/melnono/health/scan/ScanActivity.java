package com.melnono.health.scan;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;

/**
 * 扫一扫, opened from the home header. Nothing in the app tells what a scan leads to, so it shows
 * only its title.
 */
public class ScanActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initToolbar("扫一扫");
    }
}
