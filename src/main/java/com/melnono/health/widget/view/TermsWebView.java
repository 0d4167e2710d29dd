/*
 * A WebView that passes every scroll change, after WebView's own handling, to an optional
 * OnCustomScrollChangeListener. l and t are the new horizontal and vertical offsets, and oldl and
 * oldt the previous ones.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TermsWebView extends WebView {
    OnCustomScrollChangeListener scrollListener;

    public TermsWebView(Context context) {
        super(context);
    }

    public TermsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TermsWebView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set the change is simply not forwarded; setting a new listener replaces
        // the old one.
        if (scrollListener != null) {
            scrollListener.onCustomScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(
            OnCustomScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public interface OnCustomScrollChangeListener {
        /**
         * 滑动监听
         */
        void onCustomScrollChanged(int l, int t, int oldl, int oldt);
    }
}
