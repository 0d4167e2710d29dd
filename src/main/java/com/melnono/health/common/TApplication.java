package com.melnono.health.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import com.melnono.health.util.GlideAlbumLoader;
import com.tencent.bugly.Bugly;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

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
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new GlideAlbumLoader()).build());
        Bugly.init(this, "", false);
        JMLinkAPI.getInstance().init(this);
    }

    /**
     * The app's own store: UserPrefs' values and the cookies Http saves under "Cookies_Prefs".
     */
    public SharedPreferences getCacheManager() {
        return getSharedPreferences("cache", Context.MODE_PRIVATE);
    }
}
