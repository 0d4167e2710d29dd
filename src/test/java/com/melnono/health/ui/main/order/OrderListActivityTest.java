/*
 * Checks the order list screen's two pages, course orders and recharge records, each loaded ten at
 * a time, and the detail screen a row opens. Orders and recharges are created through the real
 * Http services against the TestServer, then copied in the Store until they need a second page.
 * The pullUp and row helpers stand in for user gestures and layout, so that the next page loads
 * and row views exist.
 */
package com.melnono.health.ui.main.order;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.http.Http;
import com.melnono.health.server.Store;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My orders and recharge records, page by page, and their detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * The field is built for each test instance, so TestServer is running before any test body.
     */
    private final Store store = TestServer.get().store();

    /** Drags the list up at its end, which loads the next page. */
    private static void pullUp(View refreshLayout, RecyclerView list) {
        // While the list can still scroll, scrolling far down reaches its end; once at the end, a
        // down, move and up drag of 300 pixels upward on the refresh layout asks for the next
        // page.
        if (list.canScrollVertically(1)) {
            list.scrollBy(0, 100000);
        } else {
            long t = SystemClock.uptimeMillis();
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // Idling the main looper runs the scroll or touch handling before the caller starts
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // After the scroll, the list is measured and laid out at exactly 480 by 800 so the view
        // holder for the position exists; otherwise findViewHolderForAdapterPosition finds
        // nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ly_main);
    }

    private static HashMap<String, Object> params(String... kv) {
        HashMap<String, Object> map = new HashMap<>();
        // Takes keys and values in turn; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void ordersPageByPageAndOpenTheirDetail() throws Exception {
        TestServer.login("13800000601");
        // blockingFirst waits for the server's answer, so the order is in the Store before it is
        // copied.
        Http.getHttpLessonService().createOrder(params("courseId", "1")).blockingFirst();
        List<JsonObject> orders = store.owned("13800000601", "orders");
        // Eleven copies with ids "90" to "910" make 12 orders, a first page of 10 and then 2.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = orders.get(0).deepCopy();
            copy.addProperty("id", "9" + i);
            orders.add(copy);
        }
        OrderListActivity a = start(OrderListActivity.class, null);
        RecyclerView list = a.findViewById(R.id.rlv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(a.findViewById(R.id.refreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        row(list, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        OrderCourseDetailActivity d = start(OrderCourseDetailActivity.class, detail);
        assertEquals("高血压的规范化管理", text(d, R.id.tv_goods_name));
        assertEquals("讲者：张教授", text(d, R.id.tv_author));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_course).getVisibility());
    }

    @Test
    public void rechargeRecordsPageByPageAndShowThePayType() throws Exception {
        TestServer.login("13800000602");
        for (int i = 0; i < 12; i++) {
            // Twelve recharges of goods 2 are made; only the first uses pay id "2", so one record
            // differs in pay type from the other eleven.
            Http.getHttpOrderService().PayRecharge(params("goodsId", "2", "payId", i == 0 ? "2" : "1")).blockingFirst();
        }
        OrderListActivity a = start(OrderListActivity.class, null);
        ((ViewPager) a.findViewById(R.id.vp_order)).setCurrentItem(1);
        // The recharge list is read after the pager is switched to page 1.
        RecyclerView list = a.findViewById(R.id.rlv_charge);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The recharge list's refresh layout is its direct parent.
        pullUp((View) list.getParent(), list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Row 11, the last row, is the record whose detail must show 支付宝 as the payment and an
        // unpaid status.
        row(list, 11).performClick();
        ChargeDetailActivity d = start(ChargeDetailActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("30金币", text(d, R.id.tv_goods_name));
        assertEquals("支付宝", text(d, R.id.tv_payment));
        assertEquals("支付方式：支付宝", text(d, R.id.tv_order_paytype));
        assertEquals("订单状态：未支付", text(d, R.id.tv_order_status));
    }
}
