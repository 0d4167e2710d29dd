/*
 * Tests booking a room of meeting 1. hotelList walks from the meeting's detail to the hotel list.
 * firstRoom reads a view of the first room of the first hotel from the nested lists. bookFirstRoom
 * opens that room's booking screen and picks the user's contact, and confirmDates accepts the date
 * popup's preset range. Tests edit the shared seed's hotels and first room, and restoreSeed puts
 * them back after each test.
 */
package com.melnono.health.ui.main.meeting;

import static com.melnono.health.ui.main.meeting.Meetings.detail;
import static com.melnono.health.ui.main.meeting.Meetings.next;
import static com.melnono.health.ui.main.meeting.Meetings.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.main.meeting.Meetings.userWithContact;
import static com.melnono.health.ui.main.meeting.Meetings.waitText;
import static com.melnono.health.ui.main.meeting.Meetings.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.order.OrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BookRoomTest {
    /**
     * These are live objects in the store's seed, so edits here change what the server returns;
     * firstDay keeps the room's start for restoring.
     */
    private final JsonArray hotels = TestServer.get().store().seed.getAsJsonArray("meetings")
            .get(0).getAsJsonObject().getAsJsonArray("hotels");
    private final JsonObject room = hotels.get(0).getAsJsonObject().getAsJsonArray("rooms").get(0).getAsJsonObject();
    private final String firstDay = room.get("startTime").getAsString();

    /**
     * Trims the hotels back to two and resets the start date, so copies and a moved date don't
     * reach other tests.
     */
    @After
    public void restoreSeed() {
        while (hotels.size() > 2) hotels.remove(2);
        room.addProperty("startTime", firstDay);
    }

    /** The hotel list of meeting 1, opened from its detail. */
    private static BookRoomListActivity hotelList() throws Exception {
        MeetingDetailActivity detail = start(MeetingDetailActivity.class, detail("1"));
        waitText(detail, R.id.tv_title, "2030年度心血管学术会议");
        detail.findViewById(R.id.btn_order).performClick();
        return start(BookRoomListActivity.class, next(detail, BookRoomListActivity.class));
    }

    private static View firstRoom(BookRoomListActivity list, int id) throws Exception {
        RecyclerView hotels = list.findViewById(R.id.rlv_book_room);
        // The hotel row and the nested room row bind separately, so each is waited for in turn;
        // the inner list reuses the id rlv_book_room.
        TestServer.waitFor(() -> hotels.findViewHolderForAdapterPosition(0) != null);
        RecyclerView rooms = hotels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlv_book_room);
        TestServer.waitFor(() -> rooms.findViewHolderForAdapterPosition(0) != null);
        return rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** Opens the first room's booking screen and chooses the user's contact there. */
    private static BookRoomDetailActivity bookFirstRoom() throws Exception {
        BookRoomListActivity list = hotelList();
        firstRoom(list, R.id.btn_book).performClick();
        BookRoomDetailActivity book = start(BookRoomDetailActivity.class, next(list, BookRoomDetailActivity.class));
        book.findViewById(R.id.rl_contact).performClick();
        Intent toContacts = next(book, ContactListActivity.class);
        ContactListActivity contacts = start(ContactListActivity.class, toContacts);
        RecyclerView rows = contacts.findViewById(R.id.rlv_contact);
        TestServer.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Tapping ll_main sets the list's result, which receiveResult hands to the booking screen
        // with code 202, as results aren't passed between separately started activities here.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_main).performClick();
        shadowOf(book).receiveResult(toContacts, 202, shadowOf(contacts).getResultIntent());
        assertEquals("张三", text(book, R.id.tv_contact_name));
        return book;
    }

    /** Opens the date popup, which starts on today to tomorrow, and confirms it. */
    private static void confirmDates(BookRoomDetailActivity book) {
        book.findViewById(R.id.rl_calendar).performClick();
        // The popup is found through the application's latest popup window; tv_ok confirms the
        // preset dates.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
    }

    private static String display(Calendar day) {
        // Calendar months count from zero, so one is added: month index 2 shows as 3月.
        return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
    }

    @Test
    public void hotelsWithTheirRoomsComePageByPage() throws Exception {
        // Nine copies of the second hotel, ids 101 to 109, make eleven hotels; the first page
        // shows ten.
        for (int i = 0; i < 9; i++) {
            JsonObject hotel = hotels.get(1).getAsJsonObject().deepCopy();
            hotel.addProperty("hotelId", 101 + i);
            hotels.add(hotel);
        }
        TestServer.login("13900000808");
        BookRoomListActivity list = hotelList();
        assertEquals("标准间", ((TextView) firstRoom(list, R.id.tv_room_name)).getText().toString());
        assertEquals("2人入住  2份早餐", ((TextView) firstRoom(list, R.id.tv_room_info)).getText().toString());
        assertEquals("¥300.00", ((TextView) firstRoom(list, R.id.tv_price)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rlv_book_room);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The scroll sits inside the polled condition, so it repeats until the second page adds
        // the eleventh hotel.
        TestServer.waitFor(() -> {
            rows.scrollBy(0, 10000);
            return rows.getAdapter().getItemCount() == 11;
        });
    }

    @Test
    public void aSeededRoomIsBookedThroughTheDatePopupAndOnlyAPaidAlipayAnswerShowsSuccess() throws Exception {
        userWithContact("13900000809", "13900000809");
        BookRoomDetailActivity book = bookFirstRoom();
        assertEquals("标准间", text(book, R.id.tv_room_name));
        confirmDates(book);
        // The preset range of today to tomorrow is one night; the plus button makes two rooms, so
        // 2 rooms × 1 night × 300.00 gives 600.0.
        Calendar today = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(display(today) + "-" + display(tomorrow), text(book, R.id.tv_book_time));
        assertEquals("1", text(book, R.id.tv_book_day));
        book.findViewById(R.id.btn_hotel_room_plus).performClick();
        assertEquals("2", text(book, R.id.tv_room_count));
        assertEquals("600.0", text(book, R.id.tv_price));

        // Before any result status is set, ordering brings no success screen, yet the order is
        // stored: 600.00, paymentStatus 0, two rooms, checking in today.
        book.findViewById(R.id.btn_alipay).performClick();
        book.findViewById(R.id.btn_order).performClick();
        waitToast(""); // Alipay's unpaid answer
        assertNull(shadowOf(book).peekNextStartedActivity());
        JsonObject order = TestServer.get().store().owned("13900000809", "orders").get(0);
        assertEquals("600.00", order.get("amount").getAsString());
        assertEquals(0, order.get("paymentStatus").getAsInt());
        JsonObject sub = order.getAsJsonArray("subOrderList").get(0).getAsJsonObject();
        assertEquals(2, sub.get("num").getAsInt());
        assertEquals(LocalDate.now().toString(), sub.getAsJsonObject("goodsInfo").getAsJsonObject("userRoomInfo").get("checkinDate").getAsString());

        // setNextResultStatus sets what the next pay call returns; with it the same order button
        // now starts the success screen.
        PayTask.setNextResultStatus("9000");
        Thread.sleep(400);
        book.findViewById(R.id.btn_order).performClick();
        TestServer.waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        // The success screen's order button leads to OrderListActivity; a second one started with
        // an empty intent checks that home leads to MainActivity.
        BookRoomSuccessActivity success = start(BookRoomSuccessActivity.class, next(book, BookRoomSuccessActivity.class));
        success.findViewById(R.id.btn_order).performClick();
        next(success, OrderListActivity.class);
        success = start(BookRoomSuccessActivity.class, new Intent());
        success.findViewById(R.id.btn_home).performClick();
        next(success, MainActivity.class);
    }

    @Test
    public void datesOutsideTheRoomsRangeAreRefused() throws Exception {
        // Moving the room's start to tomorrow puts today's preset check-in outside its range, so
        // the dates are refused, the time text stays empty and ordering asks for a date.
        room.addProperty("startTime", LocalDate.now().plusDays(1).toString());
        userWithContact("13900000810", "13900000810");
        BookRoomDetailActivity book = bookFirstRoom();
        confirmDates(book);
        waitToast("入住时间不在可预订范围内");
        assertEquals("", text(book, R.id.tv_book_time));
        book.findViewById(R.id.btn_order).performClick();
        waitToast("请选择入住时间");
    }
}
