/*
 * Tests the home tab hosted by MainActivity on a 360 by 1600 dp screen. One test waits for the
 * seven-item feed and the unread count of 3, then checks the screen or tab each entry opens.
 * Another empties the seed's banner and article lists and checks that pull-to-refresh still stops.
 * The weather test sets the located city through the "amap.city" system property. It checks that a
 * city picked in the city selector replaces the located one, and that a fresh MainActivity keeps
 * the picked city.
 */
package com.melnono.health.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.scan.ScanActivity;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.MainActivityTest;
import com.melnono.health.ui.main.cityselect.CitySelectActivity;
import com.melnono.health.ui.main.meeting.fragment.MeetingFragment;
import com.melnono.health.ui.main.news.NewsActivity;
import com.melnono.health.ui.main.news.NewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeFragmentTest {

    /**
     * The safety tips are marked read before each MainActivity is built, and the server is started
     * before the activity sends its first request.
     */
    static MainActivity start() {
        TestServer.get();
        UserPrefs.markSafeTipsRead();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The located city is a JVM-wide system property, so it is cleared after each test and cannot
     * reach the next one.
     */
    @After
    public void noLocation() {
        System.clearProperty("amap.city");
    }

    @Test
    public void feedLoadsAndItsEntriesOpenTheirScreens() throws Exception {
        TestServer.login("13800000041");
        MainActivity main = start();
        RecyclerView feed = main.findViewById(R.id.rv_home_main);
        TextView dot = main.findViewById(R.id.tv_dot);
        // The feed and the unread dot load on their own, so the test waits for both.
        TestServer.waitFor(() -> feed.getAdapter().getItemCount() == 7 && "3".equals(dot.getText().toString()));

        RecyclerView news = feed.findViewById(R.id.rv_realtime);
        TestServer.tap(news.getChildAt(0).findViewById(R.id.rl_main));
        Intent detail = next(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first realtime news row opens the detail screen for news id "1".
        assertEquals("1", detail.getStringExtra("NewId"));
        TestServer.tap(feed.findViewById(R.id.tv_more));
        // The default of 0 makes a missing "index" extra fail this check, not pass it.
        assertEquals(1, next(main).getIntExtra("index", 0));
        TestServer.tap(main.findViewById(R.id.btn_scan));
        assertEquals(ScanActivity.class.getName(), next(main).getComponent().getClassName());
        TestServer.tap(main.findViewById(R.id.btn_msg));
        assertEquals(NewsActivity.class.getName(), next(main).getComponent().getClassName());

        TestServer.tap(feed.findViewById(R.id.btn_meeting));
        // The meeting button switches MainActivity's tab in place, so the shown fragment is
        // checked, not a started intent.
        assertEquals(MeetingFragment.class, MainActivityTest.shownTab(main).getClass());
    }

    @Test
    public void pullToRefreshStopsAlsoOnAnEmptyReply() throws Exception {
        JsonObject seed = TestServer.get().store().seed;
        // Removing both arrays from the shared seed makes the home data reply empty. The finally
        // block puts them back so later tests see the full seed.
        JsonArray banners = seed.remove("banners").getAsJsonArray(), articles = seed.remove("shareHealth").getAsJsonArray();
        try {
            MainActivity main = start();
            SwipeRefreshLayout pull = main.findViewById(R.id.sf_home);
            // onRefresh is called directly, not through a swipe, so the refreshing state is set by
            // hand first.
            pull.setRefreshing(true);
            ((HomeFragment) MainActivityTest.shownTab(main)).onRefresh();
            TestServer.waitFor(() -> !pull.isRefreshing());
        } finally {
            seed.add("banners", banners);
            seed.add("shareHealth", articles);
        }
    }

    @Test
    public void weatherOfTheLocatedCityGivesWayToThePickedOne() throws Exception {
        System.setProperty("amap.city", "广州市");
        // Granting coarse location lets the home tab take the located-city path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start();
        HomeFragment home = (HomeFragment) MainActivityTest.shownTab(main);
        TextView city = main.findViewById(R.id.tv_home_city), weather = main.findViewById(R.id.tv_home_weather);
        TestServer.waitFor(() -> home.cityList.size() > 0);
        // Five seconds on the main looper's clock let delayed work posted after the city list
        // loads run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestServer.waitFor(() -> "阵雨29℃".equals(weather.getText().toString()));
        assertEquals("广州", city.getText().toString());

        TestServer.tap(main.findViewById(R.id.rl_home_consultation));
        // The city selector is started for a result, so it is read from the for-result queue.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("广州市", pick.getStringExtra("locationCity"));
        // This hands back result 202 with a name and id, the same way the city selector does.
        shadowOf(main).receiveResult(pick, 202, new Intent().putExtra("cityName", "北京市").putExtra("cityId", "110000"));
        TestServer.waitFor(() -> "晴20℃".equals(weather.getText().toString()));
        assertEquals("北京市", city.getText().toString());

        // A second MainActivity checks that the picked city outlives the first one and is not
        // replaced by the located city.
        MainActivity again = start();
        HomeFragment home2 = (HomeFragment) MainActivityTest.shownTab(again);
        TextView weather2 = again.findViewById(R.id.tv_home_weather);
        TestServer.waitFor(() -> home2.cityList.size() > 0 && "晴20℃".equals(weather2.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The real 300 ms sleep lets a late located-city reply arrive on another thread. The idle
        // afterwards applies it, so the asserts would catch an overwrite.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晴20℃", weather2.getText().toString());
        assertEquals("北京市", ((TextView) again.findViewById(R.id.tv_home_city)).getText().toString());
    }
}
