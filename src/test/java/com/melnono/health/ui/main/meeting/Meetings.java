package com.melnono.health.ui.main.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.melnono.health.TestServer;
import com.melnono.health.ui.UiSteps;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Small shared steps of the meeting tests.
 */
class Meetings {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        TestServer.get();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent detail(String meetingId) {
        return new Intent().putExtra("MeetingId", meetingId);
    }

    /** Waits until the text view shows the expected text. */
    static void waitText(Activity activity, int id, String expected) throws Exception {
        TestServer.waitFor(() -> activity.findViewById(id) != null && expected.equals(UiSteps.text(activity, id)));
    }

    /** Scrolls the list to the row as a user would, and gives the view of that row. */
    static <V extends View> V scrollTo(Activity activity, int listId, int position, int viewId) throws Exception {
        ((RecyclerView) activity.findViewById(listId)).scrollToPosition(position);
        TestServer.waitFor(() -> activity.findViewById(viewId) != null);
        return activity.findViewById(viewId);
    }

    /** Waits for the toast, then forgets it, so that the next wait needs a new one. */
    static void waitToast(String expected) throws Exception {
        TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The activity the given one started last, as an intent to start it with. */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** Logs a new user in and gives it a default contact (with the given phone) on the server. */
    static JsonObject userWithContact(String mobile, String phone) {
        TestServer.login(mobile);
        JsonObject contact = new JsonObject();
        contact.addProperty("id", 900000 + Integer.parseInt(mobile.substring(mobile.length() - 4)));
        contact.addProperty("name", "张三");
        contact.addProperty("idType", "身份证");
        contact.addProperty("idNumber", "110101199001011234");
        contact.addProperty("phone", phone);
        contact.addProperty("isDefault", true);
        contacts(mobile).add(contact);
        return contact;
    }

    static List<JsonObject> contacts(String mobile) {
        return TestServer.get().store().owned(mobile, "contacts");
    }
}
