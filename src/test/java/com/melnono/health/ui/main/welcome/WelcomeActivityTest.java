/*
 * Robolectric tests showing that both ways out of the welcome pager start MainActivity and finish
 * the welcome screen: the button on the last page and the back key on any page. The first test
 * also checks that the first-open flag is already cleared once the screen is set up. It checks
 * that the button stays hidden until the fourth page, and that the page dots switch colour.
 */
package com.melnono.health.ui.main.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void lastPageButtonOpensTheShell() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome_vp);
        View button = welcome.findViewById(R.id.welcome_btn);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());
        // The flag is already false when setup() returns, so merely showing the screen clears it.
        assertFalse(UserPrefs.isFirstOpen());

        // Index 3 is the last of the four pages, and the button must turn visible as soon as that
        // page becomes current.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The dot for the current page uses the dark drawable and the other dots the white one.
        assertEquals(R.drawable.dark_dot, shadowOf(welcome.findViewById(R.id.iv4).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.white_dot, shadowOf(welcome.findViewById(R.id.iv1).getBackground()).getCreatedFromResId());

        TestServer.tap(button);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backOnAnyPageOpensTheShell() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back is pressed on the first page, so leaving does not depend on reaching the last page.
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
