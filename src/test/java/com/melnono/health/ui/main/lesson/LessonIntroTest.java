/*
 * Tests the course intro screen and buying a paid course. For course 1, the test checks the
 * lecturer, the chapter and comment tabs, and the favourite toggle in the store. For paid course
 * 2, openCheckout follows the subscribe button to the order screen, which shows a zero balance and
 * the price ¥30.00. With that balance, payment is refused and the course stays locked. After 30 is
 * credited, payment finishes both screens, unlocks the course, leaves 0.00 and opens the lesson
 * detail at chapter 201.
 */
package com.melnono.health.ui.main.lesson;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.click;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.main.lesson.LessonSteps.shows;
import static com.melnono.health.ui.main.lesson.LessonSteps.userCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewConfiguration;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The course intro with its tabs, favouriting, and buying a paid course from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LessonIntroTest {

    private Store store;
    /**
     * openCheckout stores the intro here so the paying test can check afterwards that it closed.
     */
    private LessonIntroActivity intro;

    @Before
    public void setUp() {
        store = TestServer.get().store();
    }

    static LessonIntroActivity openIntro(String courseId, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonIntroActivity.class).putExtra("CourseId", courseId);
        LessonIntroActivity intro = start(LessonIntroActivity.class, intent);
        // Waiting for the title makes sure the course data has loaded before the caller checks
        // anything.
        waitFor(() -> shows(intro, title));
        return intro;
    }

    static int collectIcon(android.app.Activity a) {
        // The id of the resource the button's background was made from tells the favourite states
        // apart.
        return shadowOf(a.findViewById(R.id.btn_collect).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theIntroShowsChaptersAndCommentsAndTogglesTheFavourite() throws Exception {
        String phone = "13800000611";
        TestServer.login(phone);
        LessonIntroActivity intro = openIntro("1", "高血压的规范化管理");
        assertTrue(shows(intro, "讲师: 张教授"));

        ViewPager tabs = intro.findViewById(R.id.vp_menu);
        // Tab 1 shows the chapters and tab 2 the comments, each loaded when selected.
        tabs.setCurrentItem(1);
        waitFor(() -> shows(intro, "第2节 要点"));
        tabs.setCurrentItem(2);
        waitFor(() -> shows(intro, "讲得很清楚，收获很大。"));

        waitFor(() -> collectIcon(intro) == R.mipmap.ic_meeting_collect);
        click(intro, R.id.btn_collect);
        waitFor(() -> collectIcon(intro) == R.mipmap.ic_meeting_collect_sel);
        assertTrue(store.flag(phone, "fav-course", 1));
        // The wait keeps the second click outside the first one's double-tap window.
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout());
        click(intro, R.id.btn_collect);
        waitFor(() -> collectIcon(intro) == R.mipmap.ic_meeting_collect);
        assertFalse(store.flag(phone, "fav-course", 1));
    }

    /** From the intro of a paid course to its checkout, as the subscribe button goes. */
    private LessonCreteOrderActivity openCheckout(String phone) throws Exception {
        TestServer.login(phone);
        intro = openIntro("2", "糖尿病用药指导");
        click(intro, R.id.btn_subscription);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LessonCreteOrderActivity.class.getName(), next.getComponent().getClassName());
        LessonCreteOrderActivity checkout = start(LessonCreteOrderActivity.class, next);
        // A new user starts with a balance of 0.00.
        waitFor(() -> text(checkout, R.id.tv_balanc).equals("(当前余额：0.00)"));
        assertEquals("¥30.00", text(checkout, R.id.tv_price));
        // The intro writes " | " and "人订阅", while the order screen writes "|" and "已订阅", so
        // rewriting the intro text gives the expected checkout text.
        String subscribers = text(intro, R.id.tv_lesson_time).replace(" | ", "|").replace("人订阅", "已订阅");
        assertEquals(subscribers, text(checkout, R.id.tv_section)); // "3节|20已订阅"
        return checkout;
    }

    @Test
    public void aShortBalanceIsRefusedAndTheCourseStaysLocked() throws Exception {
        String phone = "13800000612";
        LessonCreteOrderActivity checkout = openCheckout(phone);
        click(checkout, R.id.btn_order_pay);
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // No user-course entry means the purchase was not recorded and the course stays locked.
        assertFalse(store.userCourses.containsKey(userCourse(phone, 2)));
        assertFalse(checkout.isFinishing());
    }

    @Test
    public void enoughBalancePaysAndOpensTheChapters() throws Exception {
        String phone = "13800000613";
        LessonCreteOrderActivity checkout = openCheckout(phone);
        // The credit comes after the checkout showed 0.00, so payment goes by the server's balance
        // at pay time. The 30 covers the price exactly, leaving 30 − 30 = 0.00.
        store.credit(phone, 30);
        click(checkout, R.id.btn_order_pay);
        waitFor(checkout::isFinishing);

        assertEquals("课程订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isFinishing()); // closed by action.ACTION_PAY_COURSE_SUCCESS
        assertTrue(store.userCourses.containsKey(userCourse(phone, 2)));
        assertEquals("0.00", store.balanceOf(phone));
        Intent study = shadowOf(checkout).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), study.getComponent().getClassName());
        // The default of -1 makes a missing "ChapterId" extra fail this check.
        assertEquals(201, study.getIntExtra("ChapterId", -1));
    }
}
