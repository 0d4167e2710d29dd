/*
 * Robolectric tests of the signed-in user's list screens for courses, meetings, favourites and
 * certificates, run against the test server's in-memory store. Each test first makes eleven
 * entries: `more` copies seed entries, or the test fills the user's owned list directly. It ties
 * them to the user through the app's own HTTP services or the store, and then starts the screen.
 * `pageByPage` checks that ten rows arrive, that a scroll to the end brings the eleventh, and that
 * all eleven titles differ. `tap` then returns the intent a row click starts. `cleanups`, filled
 * by `more`, runs after each test so the seed lists shrink back. The static helpers are also
 * imported by InvoiceTest.
 */
package com.melnono.health.ui.main.account;

import static com.melnono.health.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.http.Http;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.model.BaseResult;
import com.melnono.health.server.Store;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.fileopen.ImagePageActivity;
import com.melnono.health.ui.main.account.favorite.MyFavoriteActivity;
import com.melnono.health.ui.main.account.minecertificate.MyCertificateActivity;
import com.melnono.health.ui.main.account.minemeeting.MyMeetingListActivity;
import com.melnono.health.ui.main.account.minestudy.MyStudyListActivity;
import com.melnono.health.ui.main.lesson.LessonDetailActivity;
import com.melnono.health.ui.main.lesson.LessonIntroActivity;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;
import com.melnono.health.ui.main.sharehealth.detail.ShareHealthDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Flowable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The user's lists: courses, meetings, favourites, certificates, page by page. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    /**
     * Static because JUnit makes a new instance for every test; it keeps counting across them, so
     * each test gets its own phone and owned data never carries over.
     */
    private static int users;
    /**
     * Removals registered by `more`, one per added seed entry.
     */
    private final List<Runnable> cleanups = new ArrayList<>();
    private String phone;

    @Before
    public void logIn() {
        // With the counter at 1 this gives "1380010" + "0001" = 13800100001, an eleven-digit
        // phone.
        phone = "1380010" + String.format("%04d", ++users);
        TestServer.login(phone);
    }

    @After
    public void dropExtras() {
        // @After runs even when the test failed, so the seed lists always lose the copies this
        // test added.
        for (Runnable r : cleanups) r.run();
    }

    @Test
    public void myCoursesPageByPageAndATapOpensTheCourse() throws Exception {
        more("courses", "courseId", "title", "课程", 11);
        // Subscribes to each of the eleven added courses, 901 to 911; `ok` fails the test on any
        // non-zero result code.
        for (int i = 901; i <= 911; i++) ok(Http.getHttpLessonService().subscribeFree(map("courseId", i)));
        Activity a = start(MyStudyListActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_study);
        pageByPage(list, "课程11");
        // Courses learned in the same second keep no fixed order: the row's title names its course.
        int course = 900 + Integer.parseInt(text(list, 10, R.id.tv_title).substring(2));
        Intent next = tap(a, list, 10);
        assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(course, next.getIntExtra("CourseId", 0));
        assertEquals(101, next.getIntExtra("ChapterId", 0));
    }

    @Test
    public void myMeetingsPageByPageAndATapOpensTheMeeting() throws Exception {
        more("meetings", "id", "theme", "会议", 11);
        String uid = store().user(phone).get("id").getAsString();
        // A key of the form uid|meetingId in userMeetings is what marks the user as signed up; the
        // value is only an empty object.
        for (int i = 901; i <= 911; i++) store().userMeetings.put(uid + "|" + i, new JsonObject());
        Activity a = start(MyMeetingListActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_study);
        pageByPage(list, "会议11");
        assertEquals("已报名", text(list, 10, R.id.btn_join));
        Intent next = tap(a, list, 10);
        assertEquals(MeetingDetailActivity.class.getName(), next.getComponent().getClassName());
        // Meeting ids travel as strings here, while the course test reads an int extra.
        assertEquals("911", next.getStringExtra("MeetingId"));
    }

    @Test
    public void favouritesShowWhatTheUserCollectedInFourTabsPageByPage() throws Exception {
        more("meetings", "id", "theme", "会议", 11);
        more("lives", "id", "title", "直播", 11);
        more("courses", "courseId", "title", "课程", 11);
        more("shareHealth", "id", "title", "文章", 11);
        // Collects each of the eleven copies in all four kinds; the article call takes its id as a
        // string and carries no action id.
        for (int i = 901; i <= 911; i++) {
            ok(Http.getHttpMeetingService().favorite(map("meetingId", i, "actionId", 1)));
            ok(Http.getHttpLiveService().collect(map("liveId", i, "actionId", 1)));
            ok(Http.getHttpLessonService().favorite(map("courseId", i, "actionId", 1)));
            ok(Http.getHttpShareHealthService().shareHealthCollect(map("shareId", i + "")));
        }

        Activity a = start(MyFavoriteActivity.class);
        ViewPager pager = a.findViewById(R.id.vp_menu);
        String[] titles = {"会议11", "直播11", "课程11", "文章11"};
        Class<?>[] screens = {MeetingDetailActivity.class, LiveDetailActivity.class, LessonIntroActivity.class, ShareHealthDetailActivity.class};
        String[] keys = {"MeetingId", "liveId", "CourseId", "intent_id"};
        // titles, screens and keys share the tab index, in the pager's tab order.
        for (int tab = 0; tab < 4; tab++) {
            // Switches without animation, and the idle lets the tab's fragment build its view
            // before getView is read.
            pager.setCurrentItem(tab, false);
            idle();
            RecyclerView list = ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rlv_favorite);
            pageByPage(list, titles[tab]);
            Intent next = tap(a, list, 10);
            assertEquals(screens[tab].getName(), next.getComponent().getClassName());
            assertEquals("911", next.getStringExtra(keys[tab]));
        }
    }

    @Test
    public void aFavouriteTakenBackIsGoneAfterAPullAndTheTabStaysEmpty() throws Exception {
        ok(Http.getHttpMeetingService().favorite(map("meetingId", 2, "actionId", 1)));
        Activity a = start(MyFavoriteActivity.class);
        View tab = ((FragmentViewPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_menu)).getAdapter()).getItem(0).getView();
        RecyclerView list = tab.findViewById(R.id.rlv_favorite);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        ok(Http.getHttpMeetingService().favorite(map("meetingId", 2, "actionId", 0)));
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // A scroll to the end of the empty list must load nothing and start no screen, as the next
        // two asserts check.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myCertificatesPageByPageAndOneOpensAsAnImage() throws Exception {
        // The user's live owned list in the store; entries added here are what the server returns.
        List<JsonObject> mine = store().owned(phone, "credentials");
        // Added from 11 down to 1, so row 0 is 会议11 and row 10 is 会议1, whose file is credential-9
        // + 1 = credential-91.png.
        for (int i = 11; i >= 1; i--) {
            mine.add(new JsonParser().parse("{credential:'" + Store.BASE + "files/credential-9" + i + ".png', meeting:{theme:'会议" + i
                    + "', startTime:'2030-06-02 09:00:00'}, contacts:{name:'张三'}}").getAsJsonObject());
        }
        Activity a = start(MyCertificateActivity.class);
        assertEquals("我的证书", ((TextView) a.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.rlv_certificate);
        pageByPage(list, "会议1");
        assertEquals("参与者：张三", text(list, 10, R.id.tv_contact));
        Intent next = tap(a, list, 10);
        assertEquals(ImagePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestServer.get().baseUrl() + "files/credential-91.png", next.getStringArrayListExtra("OBJ_BEACON_IMAGE").get(0));
    }

    // ---- helpers ----

    public static Store store() {
        // The one store behind the test server, shared by every test in the run.
        return TestServer.get().store();
    }

    /**
     * Pairs the arguments as key, value: map("meetingId", 2, "actionId", 1) gives {meetingId=2,
     * actionId=1}. An odd count throws ArrayIndexOutOfBoundsException, a non-String key throws
     * ClassCastException, and a repeated key keeps its last value.
     */
    public static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Blocks for the first emitted result and fails with the server's message unless the code is
     * 0; a call that completes without emitting makes blockingFirst throw.
     */
    public static void ok(Flowable<? extends BaseResult<?>> call) {
        BaseResult<?> r = call.blockingFirst();
        assertEquals(r.getMsg(), 0, r.getCode());
    }

    /** Adds n copies of the seed list's first entry, ids 901.., titled title1..; taken out after the test. */
    void more(String list, String idKey, String titleKey, String title, int n) {
        // The store's own seed array, not a copy, so added entries are served at once.
        final JsonArray all = store().seed.getAsJsonArray(list);
        for (int i = 1; i <= n; i++) {
            // A deep copy, so changing the id and title leaves the first entry and its nested
            // objects untouched.
            final JsonObject o = all.get(0).getAsJsonObject().deepCopy();
            // Ids run 901, 902 … 900 + n, and titles run title1 … titleN.
            o.addProperty(idKey, 900 + i);
            o.addProperty(titleKey, title + i);
            // Drops any liveId copied from the first entry.
            o.remove("liveId");
            all.add(o);
            // The cast selects JsonArray.remove(JsonElement) rather than remove(int), so the entry
            // is removed by value and not by index.
            cleanups.add(() -> all.remove((JsonElement) o));
        }
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume to a visible screen, with an
        // explicit intent for it.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    public static void idle() {
        // Moves the paused main looper 100 ms ahead, running every task due by then, such as
        // posted layout and debounced clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** First page of ten, then a scroll to the end loads the eleventh row, titled last. */
    public static void pageByPage(RecyclerView list, String last) throws Exception {
        // The first page must hold exactly ten rows before the load-more scroll.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        idle();
        // Scrolls far past the end so the refresh layout asks for the next page.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The second page is added to the first: eleven rows, the last one among them.
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 0; i < 11; i++) {
            titles.add(text(list, i, R.id.tv_title));
        }
        // Eleven distinct titles show that the second page was appended and that no row repeats.
        assertEquals(11, titles.size());
        assertTrue(titles.contains(last));
    }

    public static View row(RecyclerView list, int position) {
        // Scrolling and then idling lays out the row; otherwise findViewHolderForAdapterPosition
        // returns null and the next call throws NullPointerException.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    public static Intent tap(Activity a, RecyclerView list, int position) {
        row(list, position).performClick();
        // Returns null when the click started nothing; InvoiceTest relies on this for a row that
        // should not open.
        return shadowOf(a).getNextStartedActivity();
    }
}
