/*
 * Drives the meeting detail screen against the local TestServer and checks what it shows and what
 * it writes back to the server's Store. Each test opens the screen through the shared Meetings
 * steps and waits for the loaded title. It then acts as a user would: it scrolls the outer list to
 * reveal the section pager, or taps tabs, the favourite icon, the more dialog or the live button.
 * Asynchronous results are polled with TestServer.waitFor, and server-side effects are read
 * straight from the Store afterwards.
 */
package com.melnono.health.ui.main.meeting;

import static com.melnono.health.ui.main.meeting.Meetings.detail;
import static com.melnono.health.ui.main.meeting.Meetings.next;
import static com.melnono.health.ui.main.meeting.Meetings.scrollTo;
import static com.melnono.health.ui.main.meeting.Meetings.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.main.meeting.Meetings.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.server.Store;
import com.melnono.health.widget.dialog.MeetingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MeetingDetailActivityTest {

    @Test
    public void showsTheMeetingAndFavouritesItAndTakesItBack() throws Exception {
        // The favourite flags checked below are kept per phone number, so the same number is
        // logged in here and used in both flag checks.
        TestServer.login("13900000801");
        Store store = TestServer.get().store();
        MeetingDetailActivity activity = start(MeetingDetailActivity.class, detail("1"));
        waitText(activity, R.id.tv_title, "2030年度心血管学术会议");
        assertEquals("¥100.00", text(activity, R.id.tv_price));
        assertEquals("中华医学会", text(activity, R.id.tv_unit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_time).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_order).getVisibility());
        // The section pager lives in row 1 of the outer RecyclerView, so it only exists once that
        // row has been scrolled into view.
        ViewPager sections = scrollTo(activity, R.id.rvp, 1, R.id.vp_menu);
        // Meeting 1 has seven sections in its pager.
        assertEquals(7, sections.getAdapter().getCount());
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_menu)).getChildAt(0)).getChildAt(4).performClick(); // Poster专区
        // FragmentPagerAdapter tags each page fragment as "android:switcher:" plus the pager id
        // and the page position, so this tag finds the fragment of page 4.
        String poster = "android:switcher:" + R.id.vp_menu + ":4";
        // The page fragment's view is created after the tab tap, so the test polls until its
        // WebView exists.
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(poster).getView().findViewById(R.id.web) != null);
        WebView web = activity.getSupportFragmentManager().findFragmentByTag(poster).getView().findViewById(R.id.web);
        // The poster HTML is handed to the WebView with loadDataWithBaseURL, and its last
        // paragraph must be an image served from the test server's files path.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith("<p><img src=\"" + TestServer.get().baseUrl() + "files/poster-1.png\"/></p>"));

        View favourite = activity.findViewById(R.id.iv_toolbar_right);
        favourite.performClick();
        // The toolbar icon swaps its background drawable between the selected and plain collect
        // icons, so polling it shows when the tap has taken effect; only then is the Store flag
        // read.
        TestServer.waitFor(() -> icon(favourite) == R.mipmap.ic_meeting_collect_sel);
        assertTrue(store.flag("13900000801", "fav-meeting", 1));
        Thread.sleep(400);
        favourite.performClick();
        TestServer.waitFor(() -> icon(favourite) == R.mipmap.ic_meeting_collect);
        assertFalse(store.flag("13900000801", "fav-meeting", 1));
    }

    @Test
    public void theCountdownGoesOnWhenScrolledBackAndStopsWhenTheScreenCloses() throws Exception {
        TestServer.get();
        // The controller is kept, unlike with start, so the test can later take the screen through
        // pause, stop and destroy itself.
        ActivityController<MeetingDetailActivity> screen = Robolectric.buildActivity(MeetingDetailActivity.class, detail("1")).setup();
        MeetingDetailActivity activity = screen.get();
        waitText(activity, R.id.tv_title, "2030年度心血管学术会议");
        TextView seconds = activity.findViewById(R.id.tv_time_sec);
        // The seconds text is filled in asynchronously; while it is empty the countdown has not
        // started.
        TestServer.waitFor(() -> !seconds.getText().toString().isEmpty());
        RecyclerView list = activity.findViewById(R.id.rvp);
        // Scrolling 5000 pixels down pushes the countdown row off screen, and idling the main
        // looper lets the list detach it, which the next check confirms.
        list.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(seconds.isAttachedToWindow());
        // After scrolling back, the text is sampled and two simulated seconds are run on the main
        // looper; a changed text proves the countdown kept going across the detach and reattach.
        list.scrollBy(0, -5000);
        String shown = seconds.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(seconds.isAttachedToWindow());
        assertFalse(shown.equals(seconds.getText().toString()));

        // Once the activity is destroyed, two more simulated seconds must leave the seconds text
        // unchanged, so no tick may still be pending.
        screen.pause().stop().destroy();
        shown = seconds.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, seconds.getText().toString());
    }

    /**
     * Gives the drawable resource a view's background was created from, for example
     * R.mipmap.ic_meeting_collect_sel after a favourite tap.
     */
    private static int icon(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void choosingASectionInTheMoreDialogShowsIt() throws Exception {
        MeetingDetailActivity activity = start(MeetingDetailActivity.class, detail("1"));
        waitText(activity, R.id.tv_title, "2030年度心血管学术会议");
        ViewPager sections = scrollTo(activity, R.id.rvp, 1, R.id.vp_menu);
        activity.findViewById(R.id.btn_more).performClick();
        // The more button shows a DialogFragment tagged "MeetingDialog", which reaches the
        // fragment manager asynchronously.
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("MeetingDialog") != null);
        MeetingDialog dialog = (MeetingDialog) activity.getSupportFragmentManager().findFragmentByTag("MeetingDialog");
        RecyclerView grid = dialog.getDialog().findViewById(R.id.rv_meeting);
        // The dialog's grid is measured and laid out by hand at 1080 by 1920 so that its view
        // holders exist; without a layout, findViewHolderForAdapterPosition(2) finds nothing.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name).performClick();
        // Choosing grid entry 2 must switch the section pager to page 2.
        assertEquals(2, sections.getCurrentItem());
    }

    @Test
    public void aSignedMeetingsLiveButtonOpensItsLive() throws Exception {
        TestServer.login("13900000802");
        Store store = TestServer.get().store();
        JsonObject signed = new JsonObject();
        signed.addProperty("meetingId", 2);
        // The Store keys a user's meeting signup as the user's id, a bar and the meeting id, so
        // this entry marks the user as signed up for meeting 2 before the screen loads.
        store.userMeetings.put(store.user("13900000802").get("id").getAsString() + "|2", signed);
        MeetingDetailActivity activity = start(MeetingDetailActivity.class, detail("2"));
        // A meeting the user has signed up for shows "已报名" in the price slot and hides the join
        // button.
        waitText(activity, R.id.tv_price, "已报名");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_join).getVisibility());
        activity.findViewById(R.id.btn_live).performClick();
        Intent live = next(activity, LiveDetailActivity.class);
        // The live button starts LiveDetailActivity with live id "1" and type 1 as extras.
        assertEquals("1", live.getStringExtra("liveId"));
        assertEquals(1, live.getIntExtra("type", 0));
    }
}
