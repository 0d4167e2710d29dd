/*
 * Drives the course tab inside LessonTabHost against TestServer. The outer list's rows are read by
 * position through tabRow: row 0 holds the study totals, row 1 the hint and the studying list, row
 * 2 the filter buttons and the nested course list that titles reads. Loading happens in the
 * background, so tests poll these readers with waitFor before asserting. They then tap rows and
 * check the next started activity's extras or the server's store.
 */
package com.melnono.health.ui.main.lesson;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.main.lesson.LessonSteps.row;
import static com.melnono.health.ui.main.lesson.LessonSteps.userCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The course tab, hosted as MainActivity hosts it. A tall screen lays out all three rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LessonTabTest {

    /**
     * Calls TestServer.get() before the host starts, ahead of any request the tab sends.
     */
    static LessonTabHost openTab() {
        TestServer.get();
        return start(LessonTabHost.class, null);
    }

    static View tabRow(LessonTabHost host, int position) {
        return row((RecyclerView) host.findViewById(R.id.rlv_lesson), position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The course list sits inside outer row 2, so this is null until that row exists, and titles
     * then returns an empty list rather than throwing.
     */
    static RecyclerView courseList(LessonTabHost host) {
        View filtrate = tabRow(host, 2);
        return filtrate == null ? null : (RecyclerView) filtrate.findViewById(R.id.rv_lesson);
    }

    /** The course titles the list shows, once it has been filled. */
    static List<String> titles(LessonTabHost host) {
        // Reads the laid-out child views, not the adapter, so the result is what is on screen;
        // while the list is missing or empty it stays empty and waitFor keeps polling.
        List<String> titles = new ArrayList<>();
        RecyclerView list = courseList(host);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_title));
        }
        return titles;
    }

    /** Taps a filter button once (the types come with the list), then the menu's row. */
    static void choose(LessonTabHost host, int button, int position) throws Exception {
        // The menu is looked up before the tap so the wait polls one view; it counts as ready only
        // when visible with more than position children, e.g. position 1 needs two.
        RecyclerView menu = tabRow(host, 2).findViewById(R.id.rv_filtrate);
        TestServer.tap(tabRow(host, 2).findViewById(button));
        waitFor(() -> menu.getVisibility() == View.VISIBLE && menu.getChildCount() > position);
        // Clicks the row's btn_main, not the row view itself.
        row(menu, position).findViewById(R.id.btn_main).performClick();
    }

    @Test
    public void loggedOutTheTabListsTheCoursesAndOpensAnIntro() throws Exception {
        LessonTabHost host = openTab();
        // Six titles means the unfiltered list has loaded; with no login, row 1 shows the login
        // hint.
        waitFor(() -> titles(host).size() == 6);
        assertEquals("请登录", text(tabRow(host, 1), R.id.tv_empty_hint));
        assertEquals("高血压的规范化管理", titles(host).get(0));

        // Row 1 opens the intro screen, and its course id comes back as the string "2", while
        // detail intents carry ints.
        row(courseList(host), 1).findViewById(R.id.rl_main).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LessonIntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("CourseId"));
    }

    @Test
    public void aNewUserSeesTheStudyHeadAndTheHint() throws Exception {
        TestServer.login("13800000601");
        LessonTabHost host = openTab();
        // tabRow can still be null while the head loads, so it is checked before its text; a fresh
        // account shows zero in all three totals.
        waitFor(() -> tabRow(host, 0) != null && text(tabRow(host, 0), R.id.tv_time).equals("0分钟"));
        assertEquals("0天", text(tabRow(host, 0), R.id.tv_continuous_time));
        assertEquals("0小时", text(tabRow(host, 0), R.id.tv_count_time));
        assertEquals("暂无学习课程，请先订阅", text(tabRow(host, 1), R.id.tv_empty_hint));
    }

    @Test
    public void theFiltersGoToTheServerAndStayThroughARefresh() throws Exception {
        LessonTabHost host = openTab();
        waitFor(() -> titles(host).size() == 6);

        // The type filter at position 1 narrows six courses to two, and the sort at position 1
        // then swaps their order.
        choose(host, R.id.btn_type, 1); // 内科
        waitFor(() -> titles(host).equals(Arrays.asList("高血压的规范化管理", "糖尿病用药指导")));
        choose(host, R.id.btn_sort, 1); // 最新
        waitFor(() -> titles(host).equals(Arrays.asList("糖尿病用药指导", "高血压的规范化管理")));
        assertEquals("内科", text(tabRow(host, 2), R.id.tv_type));

        // A new adapter instance marks the end of the refresh; without this identity check the
        // title assertion could pass on the old list before the reload.
        Object shown = courseList(host).getAdapter();
        host.fragment.onRefresh();
        waitFor(() -> courseList(host).getAdapter() != shown);
        assertEquals(Arrays.asList("糖尿病用药指导", "高血压的规范化管理"), titles(host));
    }

    @Test
    public void aFreeCourseIsSubscribedFromTheListAndThenStudied() throws Exception {
        String phone = "13800000602";
        TestServer.login(phone);
        LessonTabHost host = openTab();
        waitFor(() -> titles(host).size() == 6);

        // The store holds the user-course key built by userCourse(phone, 1) by the time the dialog
        // shows.
        row(courseList(host), 0).findViewById(R.id.btn_subscription).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestServer.get().store().userCourses.containsKey(userCourse(phone, 1)));
        // The dialog's study button opens the detail at course 1, chapter 101.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_study).performClick();
        Intent study = shadowOf(host).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra("CourseId", -1));
        assertEquals(101, study.getIntExtra("ChapterId", -1));

        // After a refresh the subscribed course shows as the single entry in row 1's studying
        // list.
        host.fragment.onRefresh();
        RecyclerView studying = tabRow(host, 1).findViewById(R.id.rv_study);
        waitFor(() -> studying.getVisibility() == View.VISIBLE && studying.getChildCount() == 1);
        assertEquals("高血压的规范化管理", text(studying.getChildAt(0), R.id.tv_course_name));

        // Once subscribed, the same row opens the detail at chapter 101 rather than the intro
        // screen seen when logged out.
        row(courseList(host), 0).findViewById(R.id.rl_main).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra("ChapterId", -1));
    }
}
