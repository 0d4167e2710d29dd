package com.melnono.health;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.server.MockServer;

import java.util.concurrent.Callable;

/**
 * The server replacement, started once per JVM on a free port before Http is first used.
 */
public class TestServer {

    private static MockServer server;

    public static synchronized MockServer get() {
        if (server == null) {
            server = MockServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Logs the user in on the server and keeps the token as the app does after a login.
     */
    public static void login(String phone) {
        UserPrefs.setToken("Bearer " + get().store().login(phone));
    }

    /**
     * Runs the main looper until the condition holds (the server's reply has arrived), for up to
     * 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server");
            }
            Thread.sleep(10);
        }
    }

    /**
     * A user's tap: the click, then the main looper, where ButterKnife's click guard re-arms (a
     * guard left unarmed drops the next test's clicks).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, made from the first test's data
     * folder; a later test has another folder, so the cache is cleared before a test that shares a file.
     */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
