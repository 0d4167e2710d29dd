/*
 * Reads resources through the application instance that TApplication holds, so callers need no
 * context. That instance must exist before any of these methods is called.
 */
package com.melnono.health.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;

import com.melnono.health.common.TApplication;

/**
 * 资源工具
 */

public class ResourceUtil {

    private static Context getContext () {
        return TApplication.getInstance();
    }

    public static Resources getResources () {
        return getContext().getResources();
    }

    public static int getDimensionPixelSize (@DimenRes int res) {
        return getResources().getDimensionPixelSize(res);
    }

    public static int getColor (@ColorRes int resColor) {
        // ContextCompat uses the theme-aware platform lookup where it is available.
        return ContextCompat.getColor(getContext(), resColor);
    }
}
