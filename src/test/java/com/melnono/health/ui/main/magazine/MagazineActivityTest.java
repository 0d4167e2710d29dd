/*
 * Opens MagazineActivity against TestServer and waits for its list to hold two rows, then checks
 * the journal names shown in row 1's grid. Tapping a journal starts WebViewActivity with the
 * journal's PDF address under intent_url. The test then builds that activity from the same intent
 * and checks its WebView loaded that address.
 */
package com.melnono.health.ui.main.magazine;

import static com.melnono.health.ui.main.Rows.count;
import static com.melnono.health.ui.main.Rows.row;
import static com.melnono.health.ui.main.Rows.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagazineActivityTest {

    @Test
    public void opensAJournalOnItsLink() throws Exception {
        TestServer.get();
        MagazineActivity activity = Robolectric.buildActivity(MagazineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        TestServer.waitFor(() -> count(list) == 2);
        View grid = row(list, 1);
        assertEquals(asList("中华医学杂志", "中国全科医学", "护理研究"), texts(grid, R.id.tv_magazine_name));

        grid.findViewById(R.id.btn_main).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Built from the server's base URL, so the expected link follows wherever the server runs.
        String link = TestServer.get().baseUrl() + "files/magazine-1.pdf";
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("intent_url"));
        // Building the web screen from the captured intent checks the address is loaded, not just
        // passed along.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
