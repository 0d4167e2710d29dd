/*
 * Drives the splash screen and reads where it hands off: to the welcome screen until that screen
 * has run once, then to the main shell. It also checks that a browsable deep link resolves to the
 * splash and leaves its hospital and mobile in shared preferences.
 */
package com.melnono.health.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.welcome.WelcomeActivity;
import com.melnono.health.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Starts the splash with the given intent (null gives the default launch), advances the main
     * looper's clock three seconds so the delayed hand-off runs, asserts the splash is finishing,
     * and returns the class name of the activity it started.
     */
    static String afterSplash(Intent intent) {
        Activity splash = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheWelcomeUntilSeenThenTheShell() {
        assertEquals(WelcomeActivity.class.getName(), afterSplash(null));
        // A second launch still goes to welcome, so showing the splash alone does not mark the
        // welcome as seen.
        assertEquals(WelcomeActivity.class.getName(), afterSplash(null));
        // Running the welcome screen once is what switches the next launch to the shell.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), afterSplash(null));
    }

    /** A link opened as a browser opens it; registration sends the kept hospital (ui.login.LoginTest). */
    @Test
    public void deepLinkKeepsTheHospitalAndMobile() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melnonohealth://open?hospital=2&mobile=13800000021"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager tests the manifest's intent filter for the link,
        // not just the activity code.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(LauncherActivity.class.getName(), target.name);
        // The resolved component is set on the link so the splash is built with the link's data
        // and category.
        afterSplash(link.setClassName(target.packageName, target.name));
        // The hospital and mobile query parameters land under these keys as strings.
        assertEquals("2", SpUtil.get(RuntimeEnvironment.getApplication(), "key_hospital", ""));
        assertEquals("13800000021", SpUtil.get(RuntimeEnvironment.getApplication(), "key_mobile", ""));
    }
}
