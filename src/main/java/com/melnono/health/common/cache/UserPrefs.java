/*
 * Static reads and writes on the app's private "cache" preferences. It stores two first-time flags
 * that read true until marked, the sign-in token and an app id. Whether a token is present is all
 * that isLoggedIn checks. Writes use apply, so they reach disk later but are visible to reads at
 * once.
 */
package com.melnono.health.common.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melnono.health.common.TApplication;

/**
 * The signed-in user's token and the one-time flags.
 */
public class UserPrefs {

    /**
     * Needs TApplication.onCreate to have run, since that is where the instance is set; before
     * that this throws NullPointerException.
     */
    private static SharedPreferences prefs() {
        return TApplication.getInstance().getCacheManager();
    }

    /**
     * True until the intro has been seen (markWelcomeSeen).
     */
    public static boolean isFirstOpen() {
        return prefs().getBoolean("first_open", true);
    }

    public static void markWelcomeSeen() {
        prefs().edit().putBoolean("first_open", false).apply();
    }

    public static boolean isFirstReadSafeTips() {
        return prefs().getBoolean("first_read_safe_tips", true);
    }

    public static void markSafeTipsRead() {
        prefs().edit().putBoolean("first_read_safe_tips", false).apply();
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public static String getToken() {
        // Returns "" when no token was ever saved.
        return prefs().getString("token", "");
    }

    public static boolean isLoggedIn() {
        // Any non-empty token counts as signed in; its validity is not checked. Saving "" or null
        // with setToken signs the user out.
        return !TextUtils.isEmpty(getToken());
    }

    public static void setAppId(String appId) {
        prefs().edit().putString("app_id", appId).apply();
    }

    public static String getAppId() {
        return prefs().getString("app_id", "");
    }
}
