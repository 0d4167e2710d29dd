/*
 * Tests the search screen: its hot keywords, four result tabs, the search history, and empty or
 * unmatched keywords. The open and search helpers build the activity and submit a keyword through
 * the text field and the search button. Each result tab is then read through its fragment's list
 * with the Rows helpers. The history test opens the screen a second time to show that the history
 * outlives the first activity.
 */
package com.melnono.health.ui.main.search;

import static com.melnono.health.ui.main.Rows.count;
import static com.melnono.health.ui.main.Rows.fragment;
import static com.melnono.health.ui.main.Rows.row;
import static com.melnono.health.ui.main.Rows.texts;
import static com.melnono.health.ui.main.Rows.toEnd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.ui.main.Rows;
import com.melnono.health.ui.main.search.fragment.SearchLessonFragment;
import com.melnono.health.ui.main.search.fragment.SearchLiveFragment;
import com.melnono.health.ui.main.search.fragment.SearchMeetingFragment;
import com.melnono.health.ui.main.search.fragment.SearchShareHealthFragment;
import com.melnono.health.ui.main.sharehealth.detail.ShareHealthDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Holds the current screen; open replaces it, so later lookups go to the newest activity.
     */
    private SearchActivity activity;

    private void open() throws Exception {
        TestServer.get();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestServer.waitFor(() -> true);
    }

    /**
     * Each result tab's fragment has its own list under the same id, so the fragment class picks
     * the tab.
     */
    private RecyclerView results(Class<? extends Fragment> tab) {
        return fragment(activity, tab).getView().findViewById(R.id.rlv_search);
    }

    private void search(String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.ed_search)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        TestServer.waitFor(() -> true);
    }

    @Test
    public void aHotSearchRunsInEachTabPageByPage() throws Exception {
        // Extra articles are added before the screen opens, enough that the article tab needs a
        // second page.
        Rows.addArticles();
        open();
        ViewGroup hot = activity.findViewById(R.id.ll_search_hot_tag);
        // The hot keywords arrive from the server as four tag views, and the fourth is 护理.
        TestServer.waitFor(() -> hot.getChildCount() == 4);
        assertEquals("护理", ((TextView) hot.getChildAt(3)).getText().toString());
        hot.getChildAt(3).performClick();
        // Tapping a hot tag runs the search and puts the keyword in the search header.
        assertEquals("护理", ((TextView) activity.findViewById(R.id.tv_fack_searchkey)).getText().toString());

        RecyclerView meetings = results(SearchMeetingFragment.class);
        // That one search fills all four tabs: 1 meeting, 2 lives, at least one course, and 10
        // articles on the first page and 11 after scrolling to the end.
        TestServer.waitFor(() -> count(meetings) == 1);
        assertEquals(asList("护理技能研讨会"), texts(row(meetings, 0), R.id.tv_title));
        ViewPager tabs = activity.findViewById(R.id.vp_search);
        tabs.setCurrentItem(1);
        RecyclerView lives = results(SearchLiveFragment.class);
        TestServer.waitFor(() -> count(lives) == 2);
        assertEquals(asList("糖尿病足护理直播"), texts(row(lives, 0), R.id.tv_title));
        tabs.setCurrentItem(2);
        RecyclerView courses = results(SearchLessonFragment.class);
        TestServer.waitFor(() -> count(courses) > 0);
        View course = row(courses, 0);
        assertEquals(asList("静脉输液护理要点"), texts(course, R.id.tv_title));
        // A course row shows its lecture count and learner count in one text.
        assertEquals(asList("3讲 | 40人已学习"), texts(course, R.id.tv_lesson_info));
        tabs.setCurrentItem(3);
        RecyclerView articles = results(SearchShareHealthFragment.class);
        TestServer.waitFor(() -> count(articles) == 10);
        toEnd(articles);
        TestServer.waitFor(() -> count(articles) == 11);

        row(articles, 0).findViewById(R.id.rl_health_main).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareHealthDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first article opens its detail with "701" in the intent_id extra.
        assertEquals("701", next.getStringExtra("intent_id"));
    }

    @Test
    public void theHistoryKeepsItsOrderAcrossRestarts() throws Exception {
        open();
        search("糖尿病");
        search("高血压");
        // 糖尿病 is searched twice, but it must not enter the history twice.
        search("糖尿病");
        // Tapping the header and clearing the field brings the history list back.
        activity.findViewById(R.id.rl_fack_search).performClick();
        ((EditText) activity.findViewById(R.id.ed_search)).setText("");
        TestServer.waitFor(() -> true);
        RecyclerView history = activity.findViewById(R.id.rv_search_history);
        // Each keyword appears once, with 高血压 before 糖尿病.
        assertEquals(asList("高血压", "糖尿病"), texts(history, R.id.tv_word));

        activity.finish();
        // A new activity must show the same history in the same order, so the history is kept
        // outside the activity.
        open();
        history = activity.findViewById(R.id.rv_search_history);
        assertEquals(asList("高血压", "糖尿病"), texts(history, R.id.tv_word));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoMatchShowsNoRows() throws Exception {
        open();
        // A keyword made only of spaces is refused with a toast and adds nothing to the history.
        search("  ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(activity.<RecyclerView>findViewById(R.id.rv_search_history)));

        search("护理");
        RecyclerView meetings = results(SearchMeetingFragment.class);
        // getChildCount counts the row views laid out on screen; after the unmatched search none
        // are left, and the adapter is empty too.
        TestServer.waitFor(() -> meetings.getChildCount() == 1);
        search("无此内容");
        TestServer.waitFor(() -> meetings.getChildCount() == 0);
        assertEquals(0, count(meetings));
    }
}
