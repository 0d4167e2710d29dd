/*
 * Hosts the meeting tab fragment in a bare AppCompatActivity and checks its banner and its two
 * child meeting lists, each held by a MeetingListFragment. The test enlarges the server's seeded
 * meetings so that they need a second page, checks the lists, calls onRefresh and checks them
 * again, then restores the seed. The helpers reach views through the fragment's child fragment
 * manager. They return zero or an empty list while views or adapters are still missing, so waitFor
 * can poll them without failing.
 */
package com.melnono.health.ui.main.meeting;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.ui.main.meeting.fragment.MeetingFragment;
import com.melnono.health.ui.main.meeting.fragment.MeetingListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingFragmentTest {

    @Test
    public void theTabShowsBannersAndBothListsPageByPageAndAPullReloadsThem() throws Exception {
        JsonArray meetings = TestServer.get().store().seed.getAsJsonArray("meetings");
        // Ten deep copies of the third seeded meeting, with ids 101 to 110, are appended so that
        // the open meetings run past one page.
        for (int i = 0; i < 10; i++) {
            JsonObject more = meetings.get(2).getAsJsonObject().deepCopy();
            more.addProperty("id", 101 + i);
            meetings.add(more);
        }
        // The seed is shared through TestServer, so the finally block cuts it back to its first
        // four entries even when an assertion fails.
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MeetingFragment tab = MeetingFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            TestServer.waitFor(() -> banners(host) == 2);

            assertLists(host, tab);
            // onRefresh is called directly, as a pull would call it, and the same checks must pass
            // again, so the reload has to begin again from the first page.
            tab.onRefresh();
            assertLists(host, tab);
        } finally {
            while (meetings.size() > 4) meetings.remove(4);
        }
    }

    /** The open meetings (13, in two pages) then the ended one. */
    private static void assertLists(AppCompatActivity host, MeetingFragment tab) throws Exception {
        ((RecyclerView) host.findViewById(R.id.rlv_meeting)).scrollToPosition(1);
        // The first list starts with 11 rows and grows to 14 once row 10 is scrolled into view and
        // the next page loads; the second list has 2 rows.
        TestServer.waitFor(() -> lists(tab).size() == 2 && rows(lists(tab).get(0)) == 11 && rows(lists(tab).get(1)) == 2);
        assertEquals("2030年度心血管学术会议", title(lists(tab).get(0), 0));
        assertEquals("2023年学术年会", title(lists(tab).get(1), 0));
        lists(tab).get(0).scrollToPosition(10);
        TestServer.waitFor(() -> rows(lists(tab).get(0)) == 14);
    }

    private static int banners(AppCompatActivity host) {
        ViewGroup banner = host.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; a missing banner or a missing adapter counts
        // as zero banners.
        return banner == null || ((ViewPager) banner.getChildAt(0)).getAdapter() == null ? 0
                : ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    private static List<Fragment> fragments(MeetingFragment tab) {
        return tab.getChildFragmentManager().getFragments();
    }

    private static java.util.ArrayList<RecyclerView> lists(MeetingFragment tab) {
        java.util.ArrayList<RecyclerView> lists = new java.util.ArrayList<>();
        for (Fragment f : fragments(tab)) {
            // List fragments whose RecyclerView is not created yet are skipped, so the size check
            // keeps polling until both lists exist.
            if (f instanceof MeetingListFragment && ((MeetingListFragment) f).getRecyclerView() != null) {
                lists.add(((MeetingListFragment) f).getRecyclerView());
            }
        }
        return lists;
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }
}
