/*
 * Tests the live screens under Robolectric against the shared Store of TestServer: the live tab's
 * two lists with paging and pull-to-refresh, the detail's four pages, comment paging and sending,
 * favouriting, applying and paying, and the countdown to a start. Tests change the store's seed
 * directly, by adding lives with ids from 100 or extra comments. The after-hooks and a finally
 * block put the seed back, because every test in the JVM shares one server. The helpers drive
 * pagers and lists by hand, laying out views and idling the looper, so rows can be read without
 * real frames.
 */
package com.melnono.health.live;

import static com.melnono.health.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.live.fragment.LiveFragment;
import com.melnono.health.live.fragment.LiveListFragment;
import com.melnono.health.server.Store;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private final Store store = TestServer.get().store();

    @After
    public void restoreIoScheduler() {
        // Clears the io scheduler hook that the countdown test installs, so later tests get the
        // plain io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Lives a test adds (ids from 100) leave the store again. */
    @After
    public void removeAddedLives() {
        // The draw-traversal property set by the list test is cleared here as well, so it does not
        // carry into other tests.
        System.clearProperty("robolectric.useRealDrawTraversals");
        JsonArray lives = store.seed.getAsJsonArray("lives");
        // Walks backwards so a removal does not shift entries still to be checked; entries with
        // ids below 100 stay.
        for (int i = lives.size() - 1; i >= 0; i--) {
            if (lives.get(i).getAsJsonObject().get("id").getAsInt() >= 100) lives.remove(i);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveTabListsReplaysPageByPageReloadsOnAPullAndOpensALive() throws Exception {
        // frames are drawn, so that the pull's spinner ends its animation and asks for the refresh
        System.setProperty("robolectric.useRealDrawTraversals", "true");
        // Adds eleven lives, ids 100 to 110, all with status 3 and each begun a day earlier.
        for (int i = 0; i < 11; i++) addLive(100 + i, 3, System.currentTimeMillis() - 86400000L);
        UserPrefs.markSafeTipsRead();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 of the bottom bar is the third tab, the live tab, as the cast below requires.
        TestServer.tap(((ViewGroup) host.findViewById(R.id.bottom_nav_view)).getChildAt(2));
        LiveFragment tab = (LiveFragment) MainActivityTest.shownTab(host);
        // Both list fragments must be attached before list can find them by their type argument.
        waitFor(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        RecyclerView lives = list(tab, 1), replays = list(tab, 2);
        waitFor(() -> lives.getAdapter().getItemCount() == 4 && replays.getAdapter().getItemCount() == 11);
        assertEquals("基层高血压诊疗直播", rowText(lives, 0, R.id.tv_title));

        // the replay tab's second page comes when its end is reached, and holds replays only
        waitFor(() -> {
            // Each pass scrolls to the last row and lays the list out by hand, so reaching the end
            // can ask for the next page. The loop stops once 14 rows are there.
            replays.scrollToPosition(replays.getAdapter().getItemCount() - 1);
            layout(replays);
            return replays.getAdapter().getItemCount() == 14;
        });
        assertEquals("直播110", rowText(replays, 12, R.id.tv_title));

        // a finger drawn down from the top of the tab reloads both lists from page 1
        addLive(120, 1, System.currentTimeMillis());
        View pull = tab.getView().findViewById(R.id.sf_meeting);
        long t = SystemClock.uptimeMillis();
        // Sends twenty-one events that move the finger from y 10 to 410 in 20 px steps. Each event
        // is 20 ms after the last, because its time is t + y. An up event at 410 ends the gesture.
        for (int y = 0; y <= 400; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 100, 410, 0));
        // A second of looper time lets the spinner's animation end, so the refresh it triggers is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both lists are looked up again here rather than reused from the earlier variables. The
        // live list now has live 120 among five rows, at index 3, and the replay list is back to
        // its first-page 11.
        waitFor(() -> list(tab, 1).getAdapter().getItemCount() == 5 && list(tab, 2).getAdapter().getItemCount() == 11);
        assertEquals("直播120", rowText(list(tab, 1), 3, R.id.tv_title));

        row(list(tab, 1), 0).findViewById(R.id.rl_main).performClick();
        // The row click only queues a start, so the test reads the queued intent instead of
        // following it. The id travels as the string extra liveId.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("liveId"));
    }

    @Test
    public void detailShowsItsTabsRefusesTheStreamAndSendsAStrangerToApply() throws Exception {
        // Each test logs in with its own phone number, so flags and orders one test leaves in the
        // shared store don't reach another.
        TestServer.login("13700000071");
        LiveDetailActivity detail = openDetail("2").get();
        // The price text appearing shows that the first reply has been applied.
        waitFor(() -> text(detail, R.id.tv_price).equals("¥10.00"));
        assertEquals("报名", text(detail, R.id.btn_join_live));
        assertEquals("【直播中】糖尿病足护理直播", text(page(detail, 0), R.id.tv_title));
        // The schedule page is a WebView. Robolectric's shadow reports the data last loaded into
        // it, which must contain the schedule text.
        assertTrue(shadowOf((WebView) page(detail, 1).findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("日程"));
        // the detail's second answer turns the pager back to its first tab, which may take the
        // comments page away until the next look
        waitFor(() -> {
            // page is called on every pass, so the pager returns to the comments tab after any
            // reset. A null view or a missing row means not yet.
            View comments = page(detail, 2);
            return comments != null && comments.findViewById(R.id.left_msg) != null
                    && text(comments, R.id.left_msg).equals("王主任:讲得很好");
        });
        assertEquals("刘医生", text(page(detail, 3), R.id.tv_host_name));

        // not joined: no stream is asked for, and the refresh button's request is refused
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_refush).getVisibility());
        detail.findViewById(R.id.btn_refush).performClick();
        waitFor(() -> "请先报名该直播".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.btn_join_live).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveApplyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scheduleTabShowsTheEmptyViewWithoutASchedule() throws Exception {
        // Live 130 comes from addLive, which sets no schedule, so the schedule page must show its
        // empty view.
        addLive(130, 3, System.currentTimeMillis() - 86400000L);
        LiveDetailActivity detail = openDetail("130").get();
        waitFor(() -> page(detail, 1) != null);
        assertEquals("暂无内容", text(page(detail, 1), R.id.tv_empty));
        assertEquals(View.VISIBLE, page(detail, 1).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void commentsComePageByPageAndASentOneShowsFirst() throws Exception {
        // These are the seed's own messages. The finally block trims the list back to its earlier
        // size, so the twelve added ones never outlive the test.
        JsonArray messages = store.seed.getAsJsonArray("liveMessages");
        int seeded = messages.size();
        try {
            for (int i = 0; i < 12; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("liveId", 4);
                m.addProperty("nickname", "听众" + i);
                m.addProperty("message", "第" + i + "条");
                // Minutes run from 10 to 21, so the message with i 11, at 10:21, is the latest and
                // shows first.
                m.addProperty("createTime", "2024-05-02 10:" + (10 + i) + ":00");
                messages.add(m);
            }
            TestServer.login("13700000072");
            LiveDetailActivity detail = openDetail("4").get();
            waitFor(() -> page(detail, 2) != null);
            RecyclerView rows = page(detail, 2).findViewById(R.id.rvl);
            // The first page is 10 rows, newest first.
            waitFor(() -> rows.getAdapter().getItemCount() == 10);
            assertEquals("听众11:第11条", rowText(rows, 0, R.id.left_msg));
            waitFor(() -> {
                // Scrolling by 10000 px and laying out by hand bring the list's end into view,
                // which loads the next page. Reaching 13 rows means 3 more came, the last of them
                // a seeded message.
                rows.scrollBy(0, 10000);
                layout(rows);
                return rows.getAdapter().getItemCount() == 13;
            });
            assertEquals("王主任:回放很有用", rowText(rows, 12, R.id.left_msg));

            ((TextView) page(detail, 2).findViewById(R.id.ed_message)).setText("很有帮助");
            // After sending, the list starts over with 10 rows, with the new message in front
            // under the sender's name.
            page(detail, 2).findViewById(R.id.btn_send).performClick();
            waitFor(() -> rows.getAdapter().getItemCount() == 10 && rowText(rows, 0, R.id.left_msg).equals("用户0072:很有帮助"));
        } finally {
            while (messages.size() > seeded) messages.remove(seeded);
        }
    }

    @Test
    public void favouriteALiveAndTakeItBack() throws Exception {
        TestServer.login("13700000073");
        LiveDetailActivity detail = openDetail("1").get();
        waitFor(() -> text(detail, R.id.tv_price).equals("公开"));
        detail.findViewById(R.id.btn_collect).performClick();
        // Both the store's fav-live flag and the button's background must change before the test
        // moves on.
        waitFor(() -> store.flag("13700000073", "fav-live", 1) && icon(detail) == R.mipmap.ic_meeting_collect_sel);
        // Waiting out the double-tap timeout keeps the two clicks further apart than a double tap.
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout());
        detail.findViewById(R.id.btn_collect).performClick();
        waitFor(() -> !store.flag("13700000073", "fav-live", 1) && icon(detail) == R.mipmap.ic_meeting_collect);
    }

    @Test
    public void aMissingLiveSaysSoAndItsFavouriteButtonDoesNothing() throws Exception {
        TestServer.login("13700000076");
        LiveDetailActivity detail = openDetail("999").get();
        // Live 999 is not in the store, and the detail reports that with a toast.
        waitFor(() -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.btn_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.flag("13700000076", "fav-live", 999));
    }

    @Test
    public void applyChecksAnswersPaysFromTheBalanceAndTheStreamPlays() throws Exception {
        String phone = "13700000074";
        TestServer.login(phone);
        ActivityController<LiveDetailActivity> detail = openDetail("2");
        waitFor(() -> text(detail.get(), R.id.btn_join_live).equals("报名"));
        detail.get().findViewById(R.id.btn_join_live).performClick();
        // The detail is paused as it would be beneath the apply screen, and it is resumed after
        // the payment.
        detail.pause();
        // The apply screen is built from the intent that the join click queued, extras included.
        LiveApplyActivity apply = Robolectric.buildActivity(LiveApplyActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> text(apply, R.id.tv_balanc).equals("(当前余额：0.00)"));
        assertEquals("¥10.00", text(apply, R.id.tv_price));

        // each question stands in a row of its own; a required one left empty: nothing is sent
        ViewGroup form = apply.findViewById(R.id.layout);
        // Three questions make three rows. Each row must start at or below the previous row's
        // bottom and span the whole form's width.
        assertEquals(3, form.getChildCount());
        for (int i = 1; i < 3; i++) {
            assertTrue(form.getChildAt(i).getTop() >= form.getChildAt(i - 1).getBottom() && form.getChildAt(i).getWidth() == form.getWidth());
        }
        ((TextView) form.getChildAt(0).findViewById(R.id.ed_qustion)).setText("内科");
        // Only one of the two required answers is set, so the click is refused at once with a
        // toast and no waitFor is needed.
        apply.findViewById(R.id.btn_join).performClick();
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());
        ((TextView) form.getChildAt(1).findViewById(R.id.ed_qustion)).setText("主治医师");

        // the optional one may stay empty; a short balance is refused
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout());
        apply.findViewById(R.id.btn_join).performClick();
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.owned(phone, "orders").isEmpty());

        // With 25 credited and a price of 10.00, the paid application leaves 15.00.
        store.credit(phone, 25);
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout());
        apply.findViewById(R.id.btn_join).performClick();
        waitFor(apply::isFinishing);
        assertEquals("直播订阅成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15.00", store.balanceOf(phone));
        assertEquals(1, store.owned(phone, "orders").size());
        // The second entry of the stored answersList holds the answer typed into row 1.
        assertEquals("主治医师", store.owned(phone, "answers").get(0).getAsJsonArray("answersList").get(1).getAsJsonObject().get("answer").getAsString());

        detail.resume();
        // Back on the resumed detail, the price text shows the user has joined, and the player
        // gets this live's stream url.
        waitFor(() -> text(detail.get(), R.id.tv_price).equals("已报名") && playing(detail.get()).endsWith("files/stream/live-2.m3u8"));
    }

    @Test
    public void aLiveNotBegunCountsDownToItsStartAndStartsWhenTheCountdownEnds() throws Exception {
        // the seeded live counts down to the start time the server gives
        LiveDetailActivity seeded = openDetail("1").get();
        waitFor(() -> !text(seeded, R.id.tv_time_day).isEmpty());
        // Live 1 is the first seeded entry. Its beginTimeS is in seconds, and the shown countdown
        // may be up to 60 off.
        long begin = store.seed.getAsJsonArray("lives").get(0).getAsJsonObject().get("beginTimeS").getAsLong();
        assertEquals(begin - System.currentTimeMillis() / 1000, countdown(seeded), 60);

        String phone = "13700000075";
        TestServer.login(phone);
        // The app's requests run on the io scheduler; counting them tells when all answers have come.
        AtomicInteger requests = new AtomicInteger();
        // Wraps the io scheduler in an executor that counts each task from submission until it
        // finishes or throws. requests therefore reads 0 only when no request is in flight.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(request -> {
            requests.incrementAndGet();
            io.scheduleDirect(() -> {
                try {
                    request.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        }));
        // Adds a live with status 0 that starts 100 s from now.
        JsonObject live = addLive(140, 0, System.currentTimeMillis() + 100000);
        // Writing the user's id, live and 140 joined by | into the store's flags marks this user
        // as joined without the apply flow.
        store.flags.add(store.user(phone).get("id").getAsString() + "|live|140");
        LiveDetailActivity detail = openDetail("140").get();
        waitFor(() -> text(detail, R.id.tv_price).equals("已报名"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_countdown).getVisibility());
        assertEquals("", playing(detail));
        // the detail's second answer and the streams' come, each starts the countdown again
        waitFor(() -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        long start = countdown(detail);
        assertEquals(100, start, 10);
        // into the last minute, second by second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(start - 50, countdown(detail));

        // the start time comes on the server as the countdown runs out
        live.addProperty("beginTimeS", System.currentTimeMillis() / 1000);
        waitFor(() -> {
            // Each pass skips a minute of looper time, past the countdown's end, until the player
            // shows live 140's stream.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return playing(detail).endsWith("files/stream/live-140.m3u8");
        });
        assertEquals(View.GONE, detail.findViewById(R.id.fl_countdown).getVisibility());
    }

    // ---- helpers ----

    private JsonObject addLive(int id, int status, long beginMillis) {
        // Builds a live entry in the seed's shape and appends it to the seeded lives, which the
        // after-hook trims back. beginTime is formatted in the default time zone, and beginTimeS
        // holds the same instant in seconds.
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("title", "直播" + id);
        l.addProperty("liveStatus", status);
        l.addProperty("isFree", true);
        l.addProperty("price", "0.00");
        l.addProperty("beginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(beginMillis)));
        l.addProperty("beginTimeS", beginMillis / 1000);
        l.addProperty("host", "主持" + id);
        l.addProperty("recommend", false);
        l.addProperty("pictureUrl", "{base}files/live-" + id + ".png");
        l.addProperty("pullStreamUrl", "{base}files/stream/live-" + id + ".m3u8");
        l.add("videoUrlList", new JsonArray());
        store.seed.getAsJsonArray("lives").add(l);
        return l;
    }

    private static ActivityController<LiveDetailActivity> openDetail(String liveId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("liveId", liveId);
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
    }

    /** The live tab's list of the given type ("全部" 1, "已结束" 2). */
    private static RecyclerView list(LiveFragment tab, int type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) return ((LiveListFragment) f).getRecyclerView();
        }
        throw new AssertionError("no list of type " + type);
    }

    /** The detail's page at this position, shown as a tap on its tab would. */
    private static View page(LiveDetailActivity detail, int position) {
        ViewPager pager = detail.findViewById(R.id.vp_menu);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its pages.
        // A null fragment means that page is not attached.
        Fragment f = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_menu + ":" + position);
        return f == null ? null : f.getView();
    }

    private static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measures at the view's current size, or at 480 by 800 when it has none yet, and lays it
        // out in place. This makes a RecyclerView bind rows for its new scroll position without a
        // drawn frame.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth() > 0 ? v.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight() > 0 ? v.getHeight() : 800, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }

    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        // findViewHolderForAdapterPosition returns null when the row is not laid out, and then
        // this line fails.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        return text(row(rv, position), id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The countdown shown, in seconds. */
    private static long countdown(LiveDetailActivity d) {
        // Folds the days, hours, minutes and seconds fields into seconds, with tv_time_mon as the
        // minutes. For example, 0, 0, 1 and 40 give ((0*24+0)*60+1)*60+40 = 100.
        return ((Long.parseLong(text(d, R.id.tv_time_day)) * 24 + Long.parseLong(text(d, R.id.tv_time_hour))) * 60
                + Long.parseLong(text(d, R.id.tv_time_mon))) * 60 + Long.parseLong(text(d, R.id.tv_time_sec));
    }

    private static int icon(LiveDetailActivity detail) {
        // Robolectric's drawable shadow gives the resource id the background was created from,
        // which the tests compare with the two mipmaps.
        return shadowOf(detail.findViewById(R.id.btn_collect).getBackground()).getCreatedFromResId();
    }

    /** What the player shows: its state and url, empty before anything plays. */
    private static String playing(LiveDetailActivity detail) {
        return ((TextView) ((ViewGroup) detail.findViewById(R.id.superVodPlayerView)).getChildAt(0)).getText().toString();
    }
}
