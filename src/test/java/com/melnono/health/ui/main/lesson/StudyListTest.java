/*
 * Checks that the courses in progress load ten at a time. The test appends six copied courses to
 * the store's seed and subscribes the user to twelve. It expects ten rows first, twelve after
 * scrolling to the end, and a tap on the last row to open LessonDetailActivity. The finally block
 * removes the copies so later tests see the seed as it was.
 */
package com.melnono.health.ui.main.lesson;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courses in progress, ten to a page. */
@RunWith(RobolectricTestRunner.class)
public class StudyListTest {

    @Test
    public void theListLoadsTheNextPageAtItsEnd() throws Exception {
        String phone = "13800000631";
        Store store = TestServer.get().store();
        TestServer.login(phone);
        // Twelve courses in progress need more courses than the seed holds: six copies for this test.
        JsonArray courses = store.seed.getAsJsonArray("courses");
        // Copies the first six seed courses with ids 901 to 906; the loop below subscribes ids 1
        // to 6 and 901 to 906, twelve in all.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = courses.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("courseId", 901 + i);
            courses.add(copy);
        }
        try {
            for (int id = 1; id <= 6; id++) {
                store.subscribe(phone, id);
                store.subscribe(phone, 900 + id);
            }
            StudyListActivity a = start(StudyListActivity.class, null);
            RecyclerView list = a.findViewById(R.id.rlv_study);
            waitFor(() -> list.getAdapter().getItemCount() == 10);

            // A large scroll reaches the end of the first page, which makes the list fetch the
            // remaining two.
            list.scrollBy(0, 100000);
            waitFor(() -> list.getAdapter().getItemCount() == 12);

            // Idling the main looper binds the holder at position 11 before it is looked up.
            list.scrollToPosition(11);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.rl_health_main).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Removes the six appended copies from the end, even when an assertion above failed.
            for (int i = 0; i < 6; i++) {
                courses.remove(courses.size() - 1);
            }
        }
    }
}
