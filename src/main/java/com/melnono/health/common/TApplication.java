package com.melnono.health.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class TApplication extends Application {

    private static TApplication instance;

    public static TApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Libraries that nothing else initialises (Album with GlideAlbumLoader, Bugly/Beta, JMLink)
        // are set up here.
    }

    /**
     * The app's own store: UserPrefs' values and the cookies Http saves under "Cookies_Prefs".
     */
    public SharedPreferences getCacheManager() {
        return getSharedPreferences("cache", Context.MODE_PRIVATE);
    }
}
