/*
 * Tests the main shell: the first-run tips dialog with its agreement links, the bottom bar
 * switching tab fragments, and the shell's reactions to local broadcasts for login, registration,
 * unread counts and logout, including a token the server rejects forcing a new sign-in. shownTab
 * finds the visible fragment in the tab container, and send delivers a broadcast then drains the
 * main looper so receivers have run before the test checks the screen.
 */
package com.melnono.health.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.live.fragment.LiveFragment;
import com.melnono.health.ui.login.LoginSmsActivity;
import com.melnono.health.ui.main.home.HomeFragment;
import com.melnono.health.ui.main.lesson.LessonFragment;
import com.melnono.health.ui.main.meeting.fragment.MeetingFragment;
import com.melnono.health.ui.main.mine.MineFragment;
import com.melnono.health.widget.dialog.ViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tab page the shell shows. */
    public static Fragment shownTab(MainActivity main) {
        // Idling first lets pending fragment transactions commit, so the list reflects the latest
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tabs share R.id.frame_layout and are hidden rather than removed, so the one not
            // hidden is on screen; null means none is.
            if (f.getId() == R.id.frame_layout && !f.isHidden()) return f;
        }
        return null;
    }

    static void send(MainActivity main, String action) {
        // LocalBroadcastManager delivers through the main looper, so the idle below runs the
        // receivers before send returns.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunListsTheAgreementsThenTheBarSwitchesTabs() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On first run the shell shows the tips as a dialog fragment tagged ViewDialog.
        ViewDialog tips = (ViewDialog) main.getSupportFragmentManager().findFragmentByTag("ViewDialog");
        RecyclerView agreements = tips.getDialog().findViewById(R.id.rlv_dialog_safe_tips_protocol);
        // Two agreements are listed; row 1 is checked by the intent it starts to be the user
        // agreement.
        assertEquals(2, agreements.getAdapter().getItemCount());
        TestServer.tap(agreements.getChildAt(1));
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("KEY_ORDERCODE"));
        // Confirming the tips clears the first-run flag.
        TestServer.tap(tips.getDialog().findViewById(R.id.tv_dialog_safe_tips_sure));
        assertFalse(UserPrefs.isFirstReadSafeTips());

        ViewGroup bar = main.findViewById(R.id.bottom_nav_view);
        Class<?>[] tabs = {HomeFragment.class, MeetingFragment.class, LiveFragment.class, LessonFragment.class, MineFragment.class};
        // Walks the bar from the last tab to the first, so each tap moves away from the previously
        // shown tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TestServer.tap(bar.getChildAt(i));
            assertEquals(tabs[i], shownTab(main).getClass());
        }

        // A shell built after the flag is cleared must show no tips dialog.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("ViewDialog"));
    }

    @Test
    public void shellActsOnTheAppBroadcasts() throws Exception {
        String phone = "13800000051";
        TestServer.get();
        // Marks the tips read so no dialog is shown over the shell in this test.
        UserPrefs.markSafeTipsRead();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView dot = main.findViewById(R.id.tv_dot);

        // Signs the phone in on the server and app side before the shell is told of it.
        TestServer.login(phone);
        send(main, "action.ACTION_LOGIN_SUCCESS");
        send(main, "action.ACTION_REGISTER_SUCCESS");
        // After the register broadcast the Mine tab is shown.
        assertEquals(MineFragment.class, shownTab(main).getClass());
        TextView mobile = main.findViewById(R.id.tv_phone);
        // The profile shows the phone as its first three and last four digits around four
        // asterisks, and the dot the unread count of 3 the test expects from the server.
        TestServer.waitFor(() -> "138****0051".equals(mobile.getText().toString()) && "3".equals(dot.getText().toString()));

        String uid = TestServer.get().store().user(phone).get("id").getAsString();
        // Adds a read flag for message 1 of this user, so the refreshed unread count should drop
        // from 3 to 2.
        TestServer.get().store().flags.add(uid + "|read|1");
        send(main, "action.ACTION_REFRESH_UNREAD");
        TestServer.waitFor(() -> "2".equals(dot.getText().toString()));

        UserPrefs.setToken("");
        // With the token already cleared, the logout broadcast must return the shell to the home
        // tab.
        send(main, "action.ACTION_LOGOUT_SUCCESS");
        assertEquals(HomeFragment.class, shownTab(main).getClass());

        // A token the server never issued makes the unread refresh fail; the shell is expected to
        // drop the login, open the login screen, and restart itself.
        UserPrefs.setToken("Bearer expired");
        send(main, "action.ACTION_REFRESH_UNREAD");
        TestServer.waitFor(() -> !UserPrefs.isLoggedIn());
        // Started activities are queued in order: the login screen first, then the restart of the
        // shell.
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart carries FLAG_ACTIVITY_CLEAR_TASK, so it replaces the existing task rather
        // than stacking on it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
