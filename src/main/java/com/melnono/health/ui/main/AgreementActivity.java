/*
 * Shows a web page inside the app, with the title and address supplied by the caller as intent
 * extras. initViews reads the title from "KEY_ORDERCODE" and the address from "KEY_URL", and puts
 * the title on the toolbar. It then sets up a client that keeps link clicks in this WebView and
 * turns on JavaScript, storage and geolocation before loading the page. The screen uses no
 * presenter.
 */
package com.melnono.health.ui.main;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    private String pageTitle;
    private String url;

    @Override
    protected void initViews() {
        // MainActivity puts the agreement's display name under this key, so both sides must use
        // the same key string.
        pageTitle = getIntent().getStringExtra("KEY_ORDERCODE");
        url = getIntent().getStringExtra("KEY_URL");
        initToolbar(pageTitle);
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // The page is loaded here and true is returned, which tells WebView the navigation
                // is handled, so followed links open in this view.
                return true;
            }
        });

        WebSettings settings = mWebView.getSettings();

        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.supportMultipleWindows();

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);

        // The page is loaded only after the client and settings are applied, so the first page
        // already uses them.
        mWebView.loadUrl(url);

        mWebView.requestFocusFromTouch();
        mWebView.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
