package com.melnono.health.ui.listener;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * A click listener that drops a repeat tap on the same view within the double-tap timeout.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private long lastClickTime;

    protected abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
