/*
 * Opens the city picker with a located city and checks the list built from the server's data. Row
 * 0 holds the located city when it is one of the listed cities, and row 1 holds the hot cities.
 * The rows after that hold every city in letter order, with a letter header only where a new
 * letter starts. A touch on the letter sidebar scrolls the list to the C group. Tapping a city
 * sets result 202 with its name and id and finishes the screen.
 */
package com.melnono.health.ui.main.cityselect;

import static com.melnono.health.ui.main.Rows.count;
import static com.melnono.health.ui.main.Rows.row;
import static com.melnono.health.ui.main.Rows.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    private CitySelectActivity activity;
    private RecyclerView list;

    /**
     * Calling TestServer.get() first makes sure the server is up before the activity sends its
     * first request.
     */
    private void open(String locationCity) throws Exception {
        TestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class)
                .putExtra("PoiCity", "广州").putExtra("locationCity", locationCity);
        activity = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_select_city);
        // The list fills after a network reply, so the tests wait until it has rows.
        TestServer.waitFor(() -> count(list) > 0);
    }

    @Test
    public void picksACityAfterJumpingToItsLetter() throws Exception {
        open("广州");
        assertEquals("当前：广州", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(asList("广州市"), texts(row(list, 0), R.id.tv_city_name));
        assertEquals(asList("北京市", "上海市", "广州市", "深圳市", "杭州市", "成都市"), texts(row(list, 1), R.id.tv_city_name));
        List<String> cities = new ArrayList<>(), letters = new ArrayList<>();
        // Rows 0 and 1 are the located and hot rows, so the letter groups start at row 2.
        for (int i = 2; i < count(list); i++) {
            cities.addAll(texts(row(list, i), R.id.tv_city_name));
            letters.addAll(texts(row(list, i), R.id.tv_top_title));
        }
        assertEquals(asList("北京市", "成都市", "佛山市", "广州市", "杭州市", "绵阳市", "宁波市", "上海市", "深圳市"), cities);
        // There are eight letters for nine cities because 上海市 and 深圳市 share S and only the first
        // one shows the header.
        assertEquals(asList("B", "C", "F", "G", "H", "M", "N", "S"), letters);

        list.scrollToPosition(0);
        View sidebar = activity.findViewById(R.id.select_city_sidebar);
        // The sidebar is split into 28 equal slots, C is slot 4, and the extra 0.5 aims at its
        // centre. For a 560 px sidebar that is 4.5 / 28 × 560 = 90 px.
        float c = (4 + 0.5f) / 28 * sidebar.getHeight(); // ↑ ☆ A B C
        long t = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, c, 0));
        // Idling runs the scroll the touch posted before the first visible row is read.
        shadowOf(Looper.getMainLooper()).idle();
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(asList("成都市"), texts(list.findViewHolderForAdapterPosition(top).itemView, R.id.tv_city_name));

        // Row 6 is 杭州市: row 0 is located, row 1 is hot, then 北京市, 成都市, 佛山市 and 广州市 fill rows 2 to
        // 5.
        row(list, 6).findViewById(R.id.tv_city_name).performClick();
        assertEquals(202, shadowOf(activity).getResultCode());
        assertEquals("杭州市", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertEquals("330100", shadowOf(activity).getResultIntent().getStringExtra("cityId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLocatedCityNotInTheListIsNotOffered() throws Exception {
        open("拉萨");
        // 拉萨 is not in the list, so row 0 is still present but has an empty name.
        assertEquals(asList(""), texts(row(list, 0), R.id.tv_city_name));
        // There are 11 rows: the located row, the hot row and the nine city rows.
        assertEquals(11, count(list));
    }
}
