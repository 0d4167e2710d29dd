package com.melnono.health.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.welcome.WelcomeActivity;
import com.melnono.health.ui.register.RegisterActivity;
import com.melnono.health.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    static String afterSplash(Intent intent) {
        Activity splash = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheWelcomeUntilSeenThenTheShell() {
        assertEquals(WelcomeActivity.class.getName(), afterSplash(null));
        assertEquals(WelcomeActivity.class.getName(), afterSplash(null));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), afterSplash(null));
    }

    @Test
    public void deepLinkHospitalIsSentWithTheRegistration() throws Exception {
        String phone = "13800000021";
        TestServer.get();
        afterSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?hospital=2&mobile=" + phone)));
        assertEquals("2", SpUtil.get(RuntimeEnvironment.getApplication(), "key_hospital", ""));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.ed_register_phone)).setText(phone);
        TestServer.tap(register.findViewById(R.id.btn_sms));
        TestServer.waitFor(() -> TestServer.get().store().smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.ed_register_sms)).setText(TestServer.get().store().smsCode(phone));
        ((EditText) register.findViewById(R.id.ed_register_pw)).setText("secret1");
        TestServer.tap(register.findViewById(R.id.btn_register));
        TestServer.waitFor(register::isFinishing);

        JsonObject user = TestServer.get().store().user(phone);
        assertEquals("2", TestServer.get().store().memberships.get(user.get("id").getAsString()).get("hospitalId").getAsString());
    }
}
