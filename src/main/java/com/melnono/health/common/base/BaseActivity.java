/*
 * Base of the app's screens, generic over the presenter type. Teardown in onDestroy mirrors setup:
 * the receiver is unregistered, the presenter's requests are dropped, the loading dialog is
 * dismissed and the views are unbound. To get broadcasts, a subclass overrides both
 * createReceiverFilter and onLocalBroadcast. The class also supplies toasts, the shared title bar,
 * navigation helpers, a sign-in check backed by UserPrefs, a lazily made loading dialog and the
 * double-Back exit for the root screen.
 */
package com.melnono.health.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melnono.health.R;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.common.cache.UserPrefs;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets the layout, binds the views, makes the presenter, listens to the app's
 * local broadcasts from onCreate to onDestroy, then calls initViews.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements MessageView {

    /**
     * May be null when createPresenter returns null, which is why onDestroy checks it before
     * calling dispose.
     */
    protected P presenter;
    private Unbinder unbinder;
    private BroadcastReceiver localReceiver;
    private ProgressDialog loadingDialog;
    private boolean mainPage;
    /**
     * Time in ms of the last Back press that showed the exit hint. It starts at 0, so the first
     * press on a main page always shows the hint.
     */
    private long lastBackTime;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just set.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        // The receiver only forwards to onLocalBroadcast, so subclasses override that method
        // instead of registering a receiver of their own.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalBroadcast(context, intent);
            }
        };
        // The default filter has no actions and so matches no broadcast. Nothing arrives unless a
        // subclass adds actions in createReceiverFilter.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, createReceiverFilter());
        // Runs last, so bound views, the presenter and the receiver already exist when subclasses
        // start.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no broadcast reaches the screen while its views are being
        // unbound.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        if (presenter != null) {
            // Clearing the presenter's disposables stops pending requests from calling back into a
            // destroyed screen.
            presenter.dispose();
        }
        // A no-op when the dialog was never created or is not showing.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Read once, in onCreate. Changing the actions later has no effect.
     */
    protected IntentFilter createReceiverFilter() {
        return new IntentFilter();
    }

    protected void onLocalBroadcast(Context context, Intent intent) {
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastAndFinish(String message) {
        showToast(message);
        finish();
    }

    /**
     * The shared title bar (layout_title_bar): the title, and back closes the screen.
     */
    protected void initToolbar(String title) {
        setTitleText(title);
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(title);
    }

    /**
     * dark = dark status bar icons (for a light bar), false = light icons.
     */
    protected void setStatusBarDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The root screen: Back leaves the app only when pressed twice within 2 s.
     */
    protected void setMainPage(boolean mainPage) {
        this.mainPage = mainPage;
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at t=10 000 ms with lastBackTime 0 gives a gap of 10 000 > 2000,
        // so it stores 10 000, shows the hint and stays. A second press at 11 500 has a gap of 1
        // 500, falls through and closes the screen. Screens that are not main pages always close.
        if (mainPage && System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            showToast("再按一次退出");
            return;
        }
        super.onBackPressed();
    }

    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void navigateWithExtras(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    /**
     * extras may be null here. navigateWithExtras hands its Bundle straight to putExtras.
     */
    protected void navigateWithFlags(Class<?> cls, Bundle extras, int flags) {
        Intent intent = new Intent(this, cls).addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void navigateForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected boolean isLoggedIn() {
        return UserPrefs.isLoggedIn();
    }

    /**
     * True when signed in; otherwise opens the sign-in screen.
     */
    public boolean checkLoginOrRedirect() {
        if (isLoggedIn()) {
            return true;
        }
        // The sign-in screen is named by class-name text, so renaming or moving that class is only
        // caught at runtime.
        startActivity(new Intent().setClassName(this, "com.melnono.health.ui.login.LoginSmsActivity"));
        return false;
    }

    public void showLoading() {
        // Created once and reused. It cannot be cancelled by the user, so every showLoading needs
        // a matching hideLoading.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to give the input method, so nothing is
        // done.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
