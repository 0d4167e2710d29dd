/*
 * Status-bar helpers: color the bar on Lollipop and later, read its height from the system
 * dimension, and convert dp.
 */
package com.melnono.health.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        // Below Lollipop the call is skipped, because Window.setStatusBarColor only exists from
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no such dimension resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        return DimenUtils.dp2px(context, dp);
    }
}
