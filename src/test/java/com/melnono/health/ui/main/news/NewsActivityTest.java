/*
 * Exercises the news screen's two tabs, messages and news, against the TestServer Store. Messages
 * are seeded as notices through Rows.notice and load ten at a time. Opening a message, approving
 * or ignoring an application, and marking all read are checked in the Store and through the
 * ACTION_REFRESH_UNREAD local broadcasts the screen sends. News items are appended to the seed,
 * paged the same way, and one is opened in NewsDetailActivity.
 */
package com.melnono.health.ui.main.news;

import static com.melnono.health.ui.main.Rows.count;
import static com.melnono.health.ui.main.Rows.fragment;
import static com.melnono.health.ui.main.Rows.notice;
import static com.melnono.health.ui.main.Rows.row;
import static com.melnono.health.ui.main.Rows.texts;
import static com.melnono.health.ui.main.Rows.toEnd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.server.Store;
import com.melnono.health.ui.main.news.fragment.MessageFragment;
import com.melnono.health.ui.main.news.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * A one-element array lets the anonymous receiver below count broadcasts; JUnit makes a new
     * instance for each test, so the count starts at zero.
     */
    private final int[] unreadBroadcasts = new int[1];

    private NewsActivity open(Intent intent) {
        // The receiver is registered before the activity is built, so broadcasts sent while the
        // screen starts are counted too.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                unreadBroadcasts[0]++;
            }
        }, new IntentFilter("action.ACTION_REFRESH_UNREAD"));
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }

    private RecyclerView messages(NewsActivity activity) {
        return fragment(activity, MessageFragment.class).getView().findViewById(R.id.rlv_news);
    }

    @Test
    public void messagesPageByPageOpeningOneMarksItReadThenAllRead() throws Exception {
        String phone = "13800009001";
        TestServer.login(phone);
        // Nine notices with ids 9001 to 9009 are added to this phone's seeded ones.
        for (int i = 1; i <= 9; i++) notice(phone, 9000 + i, 1, -1, "", "0", "系统消息" + i);
        NewsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class));
        RecyclerView list = messages(activity);
        // The first page holds 10 rows, and reaching the end loads the rest, 12 in all; row 10 is
        // the seeded live notice.
        TestServer.waitFor(() -> count(list) == 10);
        toEnd(list);
        TestServer.waitFor(() -> count(list) == 12);
        assertEquals(asList("直播预告"), texts(row(list, 10), R.id.tv_title));

        // Opening the live notice starts LiveDetailActivity with live id "1" and marks only that
        // notice read: id 2 is flagged, id 3 is not.
        row(list, 10).findViewById(R.id.message_main).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("liveId"));
        Store store = TestServer.get().store();
        // One unread-refresh broadcast follows the single read, and the all-read tap must bring a
        // second one.
        TestServer.waitFor(() -> unreadBroadcasts[0] == 1);
        assertTrue(store.flag(phone, "read", 2));
        assertFalse(store.flag(phone, "read", 3));

        TextView allRead = activity.findViewById(R.id.tv_toolbar_right);
        assertEquals("全部已读", allRead.getText().toString());
        allRead.performClick();
        TestServer.waitFor(() -> unreadBroadcasts[0] == 2);
        // The all-read call covers seeded and added notices alike, from ids 1 and 3 up to 9001 and
        // 9009.
        for (int id : new int[]{1, 3, 9001, 9009}) assertTrue(store.flag(phone, "read", id));
    }

    @Test
    public void approvesOneApplicationAndIgnoresAnother() throws Exception {
        Store store = TestServer.get().store();
        String principal = "13800009002";
        TestServer.login(principal);
        // Store maps are changed under the store's own lock, as every direct write in this test
        // does.
        synchronized (store) {
            // The principal gets membership type 3 and each applicant type 1, the value that an
            // approval must raise to 3.
            store.memberships.put(store.user(principal).get("id").getAsString(), membership(3));
        }
        String[] applicants = {"13800009003", "13800009004"};
        for (int i = 0; i < 2; i++) {
            String uid = store.createUser(applicants[i], null).get("id").getAsString();
            synchronized (store) {
                store.memberships.put(uid, membership(1));
            }
            // Each applicant's uid goes into its notice, so the message row can act on that user.
            notice(principal, 9100 + i, 5, 5, "1", uid, "医生申请加入" + i);
        }
        NewsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class));
        RecyclerView list = messages(activity);
        TestServer.waitFor(() -> count(list) == 5);
        // Row 0 holds the second applicant's notice, so row 1 holds the first applicant's.
        assertEquals(asList("医生申请加入1"), texts(row(list, 0), R.id.tv_title));

        // Counts whole data-change notifications, which the reload after an approval sends.
        int[] redraws = new int[1];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        row(list, 1).findViewById(R.id.btn_confirm).performClick();
        // The approval reloads the list; a user's next tap comes after it is shown.
        TestServer.waitFor(() -> "审核通过".equals(ShadowToast.getTextOfLatestToast()) && redraws[0] > 0);
        // Approving row 1 raised the first applicant to type 3.
        assertEquals(3, store.memberships.get(store.user(applicants[0]).get("id").getAsString()).get("type").getAsInt());

        row(list, 0).findViewById(R.id.btn_ignore).performClick();
        // Ignoring row 0 swaps its button row for the status text, flags notice 9101 as ignored
        // for the principal and leaves the second applicant at type 1.
        TestServer.waitFor(() -> row(list, 0).findViewById(R.id.tv_status).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_button).getVisibility());
        assertTrue(store.flag(principal, "ignore", 9101));
        assertEquals(1, store.memberships.get(store.user(applicants[1]).get("id").getAsString()).get("type").getAsInt());
    }

    /**
     * Builds a membership record in hospital "1" with the given type.
     */
    private static JsonObject membership(int type) {
        JsonObject m = new JsonObject();
        m.addProperty("hospitalId", "1");
        m.addProperty("type", type);
        return m;
    }

    @Test
    public void newsPageByPageThenItsDetail() throws Exception {
        Store store = TestServer.get().store();
        synchronized (store) {
            // Five items titled 院内简讯1 to 院内简讯5, with creation times on successive days, are
            // appended to the seeded news.
            for (int i = 1; i <= 5; i++) {
                JsonObject n = new JsonObject();
                n.addProperty("id", 900 + i);
                n.addProperty("title", "院内简讯" + i);
                n.addProperty("category_name", "简讯");
                n.addProperty("detail", "简讯正文");
                n.addProperty("createDate", "2024-07-0" + i + " 08:00:00");
                store.seed.getAsJsonArray("news").add(n);
            }
        }
        // The index extra 1 opens the screen on the news tab.
        NewsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("index", 1));
        RecyclerView list = fragment(activity, NewsFragment.class).getView().findViewById(R.id.rlv_news);
        TestServer.waitFor(() -> count(list) == 10);
        toEnd(list);
        TestServer.waitFor(() -> count(list) == 12);
        // Row 11 is the last row, and it shows 院内简讯5 in its value field.
        assertEquals(asList("院内简讯5"), texts(row(list, 11), R.id.tv_value));

        // Row 0 is a seeded item, and its detail screen must load that item's title, category and
        // time from the server.
        row(list, 0).findViewById(R.id.rl_health_main).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.tv_therm);
        TestServer.waitFor(() -> title.getText().toString().equals("国家卫健委发布基层医疗新规"));
        assertEquals("政策", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2024-06-20 08:00:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
    }
}
