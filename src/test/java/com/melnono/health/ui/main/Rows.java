package com.melnono.health.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the app's lists as the user sees them, and data the content tests add to the server.
 */
public class Rows {
    private static boolean articlesAdded;

    /** The row at this position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown views with this id under the view, in layout order. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** Scrolls the list to its end, where the refresh layout asks for the next page. */
    public static void toEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Eleven articles about 护理 (ids 701-711) after the seeded five, so that lists of them have a second page. */
    public static synchronized void addArticles() {
        if (articlesAdded) return;
        articlesAdded = true;
        for (int i = 1; i <= 11; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", "7" + (i < 10 ? "0" : "") + i);
            a.addProperty("title", "护理科普" + i);
            a.addProperty("summary", "要点" + i);
            a.addProperty("author", "刘护士");
            a.addProperty("content", "<p>护理</p>");
            a.addProperty("recommend", false);
            TestServer.get().store().seed.getAsJsonArray("shareHealth").add(a);
        }
    }

    /** A notice in the user's own list, newest first, as the server's own notices are kept. */
    public static void notice(String mobile, int id, int type, int objectType, String objectId, String senderId, String title) {
        Store store = TestServer.get().store();
        String uid = store.user(mobile).get("id").getAsString();
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("type", type);
        n.addProperty("objectType", objectType);
        n.addProperty("objectId", objectId);
        n.addProperty("senderId", senderId);
        n.addProperty("recipientId", uid);
        n.addProperty("title", title);
        n.addProperty("content", title);
        synchronized (store) {
            store.owned.computeIfAbsent(uid + "|notices", k -> new ArrayList<>()).add(0, n);
        }
    }
}
