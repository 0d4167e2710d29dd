package com.melnono.health.ui;

import static com.melnono.health.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What a user does on a screen: start it, type, tap, read, pick from a list dialog.
 */
public class UiSteps {

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps as a user would; idling lets ButterKnife's one-tap guard open again. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button until its list dialog opens (its data may still be on the way), then picks a row. */
    public static void pick(Activity a, int button, int row) throws Exception {
        ShadowAlertDialog.reset();
        waitFor(() -> {
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            if (shown != null && shown.getListView().getCount() > row) {
                return true;
            }
            if (shown != null) {
                shown.dismiss(); // opened before its list arrived
                ShadowAlertDialog.reset();
            }
            click(a, button);
            return false;
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "get code" and waits for the countdown, which starts only when the server sent one. */
    public static String requestCode(Activity a, int phoneField, String phone) throws Exception {
        type(a, phoneField, phone);
        click(a, R.id.btn_sms);
        waitFor(() -> text(a, R.id.btn_sms).contains("S后"));
        return TestServer.get().store().smsCode(phone);
    }
}
