/*
 * Robolectric test of HotelDatePopup's two-tap range choice: the first day tapped is check-in, the
 * second is check-out, and OK hands both to the listener as year-month-day strings. The nights
 * label is checked before any tap (1) and after the taps (3). Day cells are found by laying out
 * the popup's content at a fixed size. The helper then indexes the second month's day grid, offset
 * by the blank cells before that month's first day.
 */
package com.melnono.health.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltavel.datepickerlibrary.DateUtils;
import com.daltavel.datepickerlibrary.HotelDatePopup;
import com.daltavel.datepickerlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HotelDatePopupTest {
    /**
     * Filled by the listener when OK is pressed: index 0 holds the start date and index 1 the end
     * date.
     */
    private final String[] picked = new String[2];

    @Test
    public void twoTapsChooseCheckInAndCheckOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();
        HotelDatePopup popup = new HotelDatePopup.Builder(activity, Calendar.getInstance().getTime(), anchor)
                .setSelection(-1, -1, -1, -1)
                .setShowNights(true)
                .setListener(new HotelDatePopup.DateSelectListener() {
                    @Override
                    public void onSelected(String startTime, String endTime, int startMonthIndex, int startDayIndex, int endMonthIndex, int endDayIndex) {
                        picked[0] = startTime;
                        picked[1] = endTime;
                    }
                })
                .build();
        View content = popup.getContentView();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.MONTH counts from 0, so 1 is added and the month is not zero-padded; a Calendar
        // month of 2 is written as 3.
        String month = next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-";
        TextView nights = content.findViewById(R.id.tv_time);
        assertEquals("1", nights.getText().toString());

        // The 10th and then the 13th of next month are tapped; day() lays the content out again
        // before each lookup.
        day(content, next, 10).performClick();
        day(content, next, 13).performClick();
        layout(content);
        // 13 minus 10 gives 3 nights.
        assertEquals("3", nights.getText().toString());
        content.findViewById(R.id.tv_ok).performClick();
        assertEquals(month + "10", picked[0]);
        assertEquals(month + "13", picked[1]);
        // daysBetween takes the later date first and gives the count as a String.
        assertEquals("3", DateUtils.daysBetween(picked[1], picked[0]));
    }

    private View day(View content, Calendar month, int day) {
        layout(content);
        RecyclerView months = content.findViewById(R.id.rv);
        // The test takes position 1 of the month list as next month; each month row holds its own
        // day grid, rv_date.
        RecyclerView days = months.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_date);
        // Year and month are joined with no separator, and 1 is subtracted to get the empty cells
        // before day 1. If the first weekday is 4, there are 3 blanks, so day 10 is at position 3
        // + 10 - 1 = 12.
        int blanks = DateUtils.getFirstWeekday(month.get(Calendar.YEAR) + "" + (month.get(Calendar.MONTH) + 1)) - 1;
        return days.findViewHolderForAdapterPosition(blanks + day - 1).itemView;
    }

    /**
     * Measures and lays out the content at 1080 by 20000 pixels so the RecyclerViews create
     * holders for the rows looked up; a row without a holder makes
     * findViewHolderForAdapterPosition give null.
     */
    private void layout(View content) {
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 20000);
    }
}
