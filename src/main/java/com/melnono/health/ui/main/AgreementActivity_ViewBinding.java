/*
 * Links AgreementActivity's mWebView field to the web_view view under the given root and clears it
 * again on unbind. The constructor does the lookup at once through findRequiredViewAsType. A
 * second unbind finds target already null and throws IllegalStateException.
 */
package com.melnono.health.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AgreementActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;

        // Clearing target is what makes a repeated unbind throw.
        this.target = null;
    }
}
