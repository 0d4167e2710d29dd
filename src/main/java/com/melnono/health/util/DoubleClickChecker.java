/*
 * Flags calls that arrive within the system double-tap timeout of the last accepted call; the
 * state is static and shared by the whole process.
 */
package com.melnono.health.util;

import android.view.ViewConfiguration;

public class DoubleClickChecker {

    private static long lastClickTime;
    private static final long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    public static boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();

        if (currentTimeMillis - lastClickTime < doubleTapTimeout) {
            return true;
        }

        // A rejected call leaves the timestamp unchanged.
        lastClickTime = currentTimeMillis;
        return false;
    }
}
