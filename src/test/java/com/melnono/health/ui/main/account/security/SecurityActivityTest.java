/*
 * Two tests cover the account security screen and the change-phone screen, each with its own phone
 * number. The first test adds a login location to the stored user and checks the phone, time and
 * place labels built from that record. It then checks that tapping change phone starts
 * ChangePhoneActivity with the phone in "bindPhone". The second test opens ChangePhoneActivity
 * directly with that extra and requests an SMS code for a new number. It then confirms that the
 * store now holds the same user record under the new phone and nothing under the old one.
 */
package com.melnono.health.ui.main.account.security;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.click;
import static com.melnono.health.ui.UiSteps.requestCode;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.UiSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;
import com.melnono.health.ui.main.account.changephone.ChangePhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account security: the bound phone and the last login, and changing the bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    @Test
    public void showsPhoneAndLastLogin() throws Exception {
        Store store = TestServer.get().store();
        TestServer.login("13800000401");
        // The location is written into the store before the screen starts, so the user data the
        // screen loads already carries it.
        store.user("13800000401").addProperty("location", "北京");
        SecurityActivity a = start(SecurityActivity.class, null);
        waitFor(() -> text(a, R.id.tv_account_phone).equals("手机号：13800000401"));
        // The store field really is "udpateTime", and the label shows its value unchanged.
        assertEquals("最后登录时间：" + store.user("13800000401").get("udpateTime").getAsString(), text(a, R.id.tv_last_login_time));
        assertEquals("最后登录地点：北京", text(a, R.id.tv_last_login_address));

        click(a, R.id.tv_change_phone);
        // Robolectric records the intent the click started without launching that screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000401", next.getStringExtra("bindPhone"));
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        Store store = TestServer.get().store();
        TestServer.login("13800000402");
        JsonObject user = store.user("13800000402");
        // The intent carries the same "bindPhone" extra the security screen adds in the first
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class)
                .putExtra("bindPhone", "13800000402");
        ChangePhoneActivity a = start(ChangePhoneActivity.class, intent);
        assertEquals("当前绑定手机号：13800000402", text(a, R.id.tv_bind_phone));
        // requestCode returns the code the server issued for the new number, so the test can type
        // a valid code.
        String code = requestCode(a, R.id.ed_phone, "13800000403");
        type(a, R.id.ed_sms, code);
        click(a, R.id.btn_change_phone);
        // The screen finishing is the sign that the server accepted the change.
        waitFor(a::isFinishing);

        assertEquals("绑定手机修改成功", ShadowToast.getTextOfLatestToast());
        // JsonObject equality compares content, so the record found under the new phone must match
        // the old user field for field.
        assertEquals(user, store.user("13800000403"));
        assertNull(store.user("13800000402"));
    }
}
