/*
 * Drives the app end to end under Robolectric on a 360 by 640 dp xhdpi screen with native
 * graphics, writing a PNG of each step into target/. It goes from the launcher through the welcome
 * pager to the main screen and its tips dialog, then each bottom tab, settings, about-us and scan.
 * follow builds whichever activity the previous one asked to start. settle and shot give the main
 * looper real time, so asynchronous work lands before each picture.
 */
package com.melnono.health;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.health.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the server replacement and the app from its launcher, through the
 * splash into the shell and each tab, with a screenshot of each screen in target/. Left out of the
 * default test run; run it with -Dtest=StartRun.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    static void settle(long ms) throws Exception {
        // Idles the main looper every 50 ms of real time until ms have passed, so work other
        // threads post to it meanwhile gets run.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void shot(View root, String name) throws Exception {
        // The view must already be laid out, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    static void shot(Activity activity, String name) throws Exception {
        settle(3000);
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Starts the screen the given one asked for, as the system would. */
    static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity takes the oldest queued start intent off the queue, so each call
        // follows a different start. With none queued, the next line fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        // TestServer.get comes first because it starts the server and sets api.base.url before any
        // activity can use it.
        System.out.println("server: " + TestServer.get().baseUrl());
        System.setProperty("amap.city", "广州市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity splash = Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shot(splash.getWindow().getDecorView(), "1-launcher");
        // Advances the looper clock by 3 s so the splash's delayed work runs before follow looks
        // for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity welcome = follow(splash);
        shot(welcome, "2-welcome");
        ((ViewPager) welcome.findViewById(R.id.welcome_vp)).setCurrentItem(3);
        shot(welcome, "3-welcome-last");
        TestServer.tap(welcome.findViewById(R.id.welcome_btn));

        AppCompatActivity main = (AppCompatActivity) follow(welcome);
        settle(500);
        // Half a second after the main screen starts, the safety tips dialog is found by its
        // fragment tag. Its confirm button is then tapped to dismiss it.
        DialogFragment tips = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ViewDialog");
        shot(tips.getDialog().getWindow().getDecorView(), "4-safe-tips");
        TestServer.tap(tips.getDialog().findViewById(R.id.tv_dialog_safe_tips_sure));
        shot(main, "5-tab-home");
        String[] tabs = {"home", "meetings", "lives", "courses", "mine"};
        ViewGroup bar = main.findViewById(R.id.bottom_nav_view);
        // Starts at 1 because the home tab was already captured as 5; the rest are named
        // 6-tab-meetings through 9-tab-mine.
        for (int i = 1; i < tabs.length; i++) {
            TestServer.tap(bar.getChildAt(i));
            shot(main, (5 + i) + "-tab-" + tabs[i]);
        }

        // btn_setting is looked up while the last tab, mine, is showing.
        TestServer.tap(main.findViewById(R.id.btn_setting));
        Activity setting = follow(main);
        shot(setting, "10-setting");
        TestServer.tap(setting.findViewById(R.id.rl_aboutus));
        shot(follow(setting), "11-about-us");
        // Switches back to the home tab, where btn_scan is found, before opening the scan screen.
        TestServer.tap(bar.getChildAt(0));
        TestServer.tap(main.findViewById(R.id.btn_scan));
        shot(follow(main), "12-scan");
    }
}
