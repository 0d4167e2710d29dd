/*
 * Robolectric tests of the health-article list and detail screens, run against TestServer. The
 * first test seeds articles, waits for a first page of 10 rows, scrolls to the end for a second
 * page, then clicks row 0 and checks the Intent for the detail screen. The second test logs a
 * phone number in first, so the collect action belongs to that user. It then opens the detail
 * screen for article 1, checks its title and HTML body, and taps collect twice, checking the
 * server's stored flag and the icon after each tap.
 */
package com.melnono.health.ui.main.sharehealth;

import static com.melnono.health.ui.main.Rows.count;
import static com.melnono.health.ui.main.Rows.row;
import static com.melnono.health.ui.main.Rows.texts;
import static com.melnono.health.ui.main.Rows.toEnd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;
import com.melnono.health.ui.main.Rows;
import com.melnono.health.ui.main.sharehealth.detail.ShareHealthDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareHealthActivityTest {

    @Test
    public void articlesPageByPageThenOneOpens() throws Exception {
        // The articles are added before setup() so that the screen's first load can see them.
        Rows.addArticles();
        ShareHealthActivity activity = Robolectric.buildActivity(ShareHealthActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_shareHealth);
        // Loading is asynchronous, so the test polls until the first page of 10 rows is shown.
        TestServer.waitFor(() -> count(list) == 10);
        toEnd(list);
        // Scrolling to the last row asks for the next page, and the count grows from 10 to 16.
        TestServer.waitFor(() -> count(list) == 16);
        assertEquals(asList("护理科普11"), texts(row(list, 15), R.id.tv_title));

        // Robolectric records the activity this click starts instead of launching it, so
        // getNextStartedActivity can read the Intent.
        row(list, 0).findViewById(R.id.rl_health_main).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareHealthDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article id travels as the String extra "intent_id"; the detail test below builds the
        // same extra by hand.
        assertEquals("1", next.getStringExtra("intent_id"));
    }

    @Test
    public void detailShowsTheArticleThenCollectAndTakeBack() throws Exception {
        String phone = "13800009011";
        TestServer.login(phone);
        // The detail screen is opened directly with the extra the list would send, so this test
        // does not depend on the list test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareHealthDetailActivity.class).putExtra("intent_id", "1");
        ShareHealthDetailActivity activity = Robolectric.buildActivity(ShareHealthDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_health_detail);
        // The detail list counts as ready at two rows; both the title and the body are read from
        // row 1.
        TestServer.waitFor(() -> count(list) == 2);
        assertEquals(asList("冬季如何预防心脑血管疾病"), texts(row(list, 1), R.id.tv_title));
        WebView web = row(list, 1).findViewById(R.id.web);
        // The body is given to the WebView with loadDataWithBaseURL, and the shadow keeps the last
        // call's data so the HTML fragment can be matched.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>这里是科普文章正文。</p>"));

        ImageView collect = activity.findViewById(R.id.iv_sharehealth_head_collect);
        Store store = TestServer.get().store();
        collect.performClick();
        // The wait needs both the store's "fav-share" flag for article 1 and the selected icon, so
        // the second click cannot race an unfinished first request.
        TestServer.waitFor(() -> store.flag(phone, "fav-share", "1") && icon(collect) == R.mipmap.ic_meeting_collect_sel);
        collect.performClick();
        // The second click reverses the first, so the button toggles rather than only adding.
        TestServer.waitFor(() -> !store.flag(phone, "fav-share", "1") && icon(collect) == R.mipmap.ic_meeting_collect);
    }

    /**
     * Compares icons as the resource id the current drawable was created from, read through
     * Robolectric's drawable shadow.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
