/*
 * Opens the agreement screen with a title and URL in the intent and checks that the toolbar shows
 * the title, the web view loads the URL, and the back arrow finishes the screen.
 */
package com.melnono.health.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnono.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheAgreement() {
        String url = "https://app-host.example/yhxy.html";
        // KEY_ORDERCODE carries the toolbar title and KEY_URL the page to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("KEY_ORDERCODE", "用户协议").putExtra("KEY_URL", url);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The WebView shadow records the last URL passed to it, which must equal the intent's URL.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Tapping the toolbar back arrow is expected to finish the activity.
        activity.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
