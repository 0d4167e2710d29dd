package com.melnono.health.ui.main.lesson;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.health.TestServer;

import org.robolectric.RuntimeEnvironment;

/** Finding what the course screens show. */
class LessonSteps {

    /** The view of a list's row, or null while the row is not laid out. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Whether a TextView under root shows this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static Intent detail(int courseId, int chapterId) {
        return new Intent(RuntimeEnvironment.getApplication(), LessonDetailActivity.class)
                .putExtra("CourseId", courseId).putExtra("ChapterId", chapterId);
    }

    /** The server's key of a user's course. */
    static String userCourse(String phone, int courseId) {
        return TestServer.get().store().user(phone).get("id").getAsString() + "|" + courseId;
    }
}
