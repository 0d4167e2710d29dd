/*
 * Tests the lesson detail screen against the test server. The cases are chapter playback for a
 * subscribed course, no stream for an unsubscribed one, the favourite toggle, posting and liking
 * comments, refusing an empty comment, and study-time reporting. The helpers read the player's
 * text, the nested chapter list, the bottom-bar favourite button and a chapter's stream URL on the
 * test server. The study-time test starts from the course tab in MainActivity and drives the main
 * looper's clock. It checks the stored seconds for the user and then the tab's updated totals.
 */
package com.melnono.health.ui.main.lesson;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.click;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.type;
import static com.melnono.health.ui.main.lesson.LessonSteps.detail;
import static com.melnono.health.ui.main.lesson.LessonSteps.row;
import static com.melnono.health.ui.main.lesson.LessonSteps.shows;
import static com.melnono.health.ui.main.lesson.LessonSteps.userCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.server.Store;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.MainActivityTest;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Playing chapters, favouriting, comments and the study time the screen reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LessonDetailTest {

    private Store store;

    @Before
    public void setUp() {
        // The store is fetched again for each test so every test uses the running server's store.
        store = TestServer.get().store();
    }

    /** What the player shows: its state and the url it plays, or nothing. */
    static String player(LessonDetailActivity a) {
        // The player's first child must be a TextView; an empty string means nothing is playing.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.video_player)).getChildAt(0)).getText().toString();
    }

    static RecyclerView chapters(LessonDetailActivity a) {
        // The chapter list is a RecyclerView nested in row 1 of the outer list. It shares the id
        // rv, so the search starts from that row, and the result is null until the row is bound.
        View row = row((RecyclerView) a.findViewById(R.id.rv), 1);
        return row == null ? null : (RecyclerView) row.findViewById(R.id.rv);
    }

    /** The bottom bar's favourite button (the info row has a button of the same id). */
    static View collect(LessonDetailActivity a) {
        return a.findViewById(R.id.rl_bottom).findViewById(R.id.btn_collect);
    }

    static String stream(String name) {
        // The base URL is joined with no separator, e.g. base + "files/stream/course-1-1.m3u8".
        return TestServer.get().baseUrl() + "files/stream/" + name + ".m3u8";
    }

    @Test
    public void theChapterPlaysAndAnotherCanBeChosen() throws Exception {
        TestServer.login("13800000621");
        // The subscription is what lets the screen get a stream for course 1.
        store.subscribe("13800000621", 1);
        LessonDetailActivity a = start(LessonDetailActivity.class, detail(1, 101));
        waitFor(() -> player(a).equals("PLAYING " + stream("course-1-1")));

        // Chapter rows bind after the detail reply, so their count is awaited before the second
        // row is clicked.
        waitFor(() -> chapters(a) != null && chapters(a).getChildCount() == 3);
        chapters(a).getChildAt(1).findViewById(R.id.min).performClick();
        waitFor(() -> player(a).equals("PLAYING " + stream("course-1-2")));
    }

    @Test
    public void aLockedCourseGetsNoStream() throws Exception {
        TestServer.login("13800000622");
        LessonDetailActivity a = start(LessonDetailActivity.class, detail(2, 201));
        // Waiting for a chapter title makes sure the screen has loaded before the empty player is
        // checked.
        waitFor(() -> shows(a, "第1节 概述"));
        assertEquals("", player(a));
    }

    @Test
    public void theFavouriteIsSetAndTakenBack() throws Exception {
        String phone = "13800000623";
        TestServer.login(phone);
        LessonDetailActivity a = start(LessonDetailActivity.class, detail(1, 101));
        // The background is null until the favourite state has been applied, so the first click
        // waits for it.
        waitFor(() -> collect(a).getBackground() != null);
        collect(a).performClick();
        // The drawable's source resource id tells the selected icon from the plain one.
        waitFor(() -> shadowOf(collect(a).getBackground()).getCreatedFromResId() == R.mipmap.ic_meeting_collect_sel);
        assertTrue(store.flag(phone, "fav-course", 1));
        // Waiting out the double-tap timeout keeps the second click from landing inside the first
        // one's double-tap window.
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout());
        collect(a).performClick();
        waitFor(() -> shadowOf(collect(a).getBackground()).getCreatedFromResId() == R.mipmap.ic_meeting_collect);
        assertFalse(store.flag(phone, "fav-course", 1));
    }

    @Test
    public void aPostedCommentShowsAndACommentCanBeLiked() throws Exception {
        String phone = "13800000624";
        TestServer.login(phone);
        LessonDetailActivity a = start(LessonDetailActivity.class, detail(1, 101));
        // The seeded comment showing means the comment list has loaded before a new one is posted.
        waitFor(() -> shows(a, "讲得很清楚，收获很大。"));

        type(a, R.id.edt_comment, "血压控制目标讲得很实用");
        click(a, R.id.tv_submit);
        View comments = a.findViewById(R.id.fl_layout);
        waitFor(() -> shows(comments, "血压控制目标讲得很实用"));
        assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) a.findViewById(R.id.edt_comment)).getText().toString());

        // The new comment is the first child of the comment list.
        View first = ((RecyclerView) comments.findViewById(R.id.rvl)).getChildAt(0);
        assertTrue(shows(first, "血压控制目标讲得很实用"));
        first.findViewById(R.id.btn_like).performClick();
        waitFor(() -> shows(((RecyclerView) comments.findViewById(R.id.rvl)).getChildAt(0), "1"));
        // Like flags are keyed "<user id>|like|…", so exactly one such key means the click was
        // stored once.
        assertEquals(1, store.flags.stream().filter(f -> f.startsWith(store.user(phone).get("id").getAsString() + "|like|")).count());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        TestServer.login("13800000625");
        LessonDetailActivity a = start(LessonDetailActivity.class, detail(1, 101));
        waitFor(() -> shows(a, "讲得很清楚，收获很大。"));
        ((EditText) a.findViewById(R.id.edt_comment)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * From the course tab's in-progress grid, as MainActivity hosts the tab, 65 s of watching with
     * the screen's minute report between; the screen's clock is the test's here.
     */
    @Test
    @Config(instrumentedPackages = "com.melnono.health.ui.main.lesson")
    public void theWatchTimeIsCountedOnceAndShowsOnTheTabOnReturn() throws Exception {
        // The 65 s used here are 60 s before the minute report plus 5 s before the screen stops.
        String phone = "13800000626";
        TestServer.login(phone);
        store.subscribe(phone, 1);
        UserPrefs.markSafeTipsRead();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 3 of the bottom navigation opens the course tab.
        TestServer.tap(((ViewGroup) main.get().findViewById(R.id.bottom_nav_view)).getChildAt(3));
        RecyclerView tab = MainActivityTest.shownTab(main.get()).getView().findViewById(R.id.rlv_lesson);
        waitFor(() -> row(tab, 1) != null && shows(row(tab, 1), "已学0节/共3节") && shows(row(tab, 0), "0分钟"));
        row(tab, 1).findViewById(R.id.main).performClick();
        // The main screen is paused and stopped as if the lesson screen now covered it.
        main.pause().stop();

        String uid = store.user(phone).get("id").getAsString();
        // Study seconds are stored under "<user id>|…" keys, so the sum takes every entry for this
        // user.
        Callable<Long> studied = () -> store.studySeconds.entrySet().stream().filter(e -> e.getKey().startsWith(uid + "|")).mapToLong(e -> e.getValue()).sum();
        // The property is set only while the player is built and run here, and the finally block
        // clears it.
        System.setProperty("superplayer.duration", "600");
        ActivityController<LessonDetailActivity> detail = Robolectric.buildActivity(LessonDetailActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        try {
            waitFor(() -> player(detail.get()).startsWith("PLAYING"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            detail.get().reportTask().run(); // the screen's minute timer, which runs on real time
            waitFor(() -> studied.call() > 0);
            // Five more seconds on the clock bring the total to 60 + 5 = 65.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } finally {
            System.clearProperty("superplayer.duration");
        }
        long aMinute = studied.call();
        detail.pause().stop();
        // Stopping the screen reports the seconds after the minute report, so the stored total
        // grows past the first report.
        waitFor(() -> studied.call() > aMinute);
        assertEquals(65, studied.call(), 2); // frames move the test's clock a little too

        // Restarting MainActivity makes the tab reload, and it now shows 1 minute and 1 of 3
        // chapters learned.
        main.restart().resume();
        waitFor(() -> shows(row(tab, 0), "1分钟") && shows(row(tab, 1), "已学1节/共3节"));
    }
}
