/*
 * A screen with no presenter whose bound WebView loads the address from the intent_url extra
 * during view setup.
 */
package com.melnono.health.ui.web;

import android.webkit.WebView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;

/**
 * Shows the page whose address comes in the "intent_url" extra.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.wv)
    WebView webView;

    @Override
    protected void initViews() {
        // The page loads with the WebView's default settings, since nothing here changes them.
        webView.loadUrl(getIntent().getStringExtra("intent_url"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because the page does all its own loading.
        return null;
    }
}
