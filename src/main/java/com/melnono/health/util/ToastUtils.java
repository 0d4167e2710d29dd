/*
 * Shows toasts in three ways. showToast reuses one static Toast, so a new message replaces the
 * shown one, and it ignores enabled. The other two create a fresh Toast on each call and show
 * nothing when enabled is false.
 */
package com.melnono.health.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Created from the first context passed to showToast and reused after that.
     */
    private static Toast toast;
    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);

        }
        toast.show();
    }

    public static void showShortToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        if (enabled) {
            Toast.makeText(context, text, duration).show();
        }
    }

}
