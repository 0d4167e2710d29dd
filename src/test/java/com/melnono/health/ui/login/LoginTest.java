/*
 * Exercises sign-in against the test server: SMS code requests, SMS and password login,
 * registration, switching modes from the register screen, and the forgotten-password reset. Each
 * test drives the real activities through UiSteps, reads toasts through ShadowToast, and checks
 * results both in the app's prefs and in the server's Store. A receiver registered before each
 * test records the login and register success broadcasts so tests can assert they were sent. Each
 * test uses its own phone number, keeping the accounts and SMS codes it creates apart from the
 * other tests' in the Store.
 */
package com.melnono.health.ui.login;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.click;
import static com.melnono.health.ui.UiSteps.requestCode;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.UiSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.server.Store;
import com.melnono.health.ui.forgetpw.ForgetPassWordActivity;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;
import com.melnono.health.ui.register.RegisterActivity;
import com.melnono.health.ui.resetpw.ResetPassWordActivity;
import com.melnono.health.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in by SMS code or password, registration, and the forgotten password, against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Server-side data the tests seed and read: users, SMS codes, issued tokens and memberships.
     */
    private Store store;
    /**
     * Actions of the recorded broadcasts, in arrival order.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        store = TestServer.get().store();
        // Only these two actions reach the receiver.
        IntentFilter filter = new IntentFilter("action.ACTION_LOGIN_SUCCESS");
        filter.addAction("action.ACTION_REGISTER_SUCCESS");
        // Registered on the application's LocalBroadcastManager, so it hears broadcasts the
        // activities send through that same manager.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /** Signs in with phone and password and returns the toast shown. */
    static String passwordLogin(String phone, String password) throws Exception {
        // Reset first so the wait below sees the toast from this attempt and not one left from an
        // earlier call.
        ShadowToast.reset();
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        // Switches the screen to password entry before the password field is filled.
        click(login, R.id.btn_change_type);
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_pw, password);
        click(login, R.id.btn_login);
        // Login answers asynchronously, so waitFor polls until a toast appears; the latest toast
        // holds either the success or the error text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeStartsTheCountdown() throws Exception {
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        // The code button starts disabled while no phone has been typed.
        assertFalse(login.findViewById(R.id.btn_sms).isEnabled());

        // requestCode returns the code the server stored for this phone, so non-null shows the
        // request reached the server.
        assertNotNull(requestCode(login, R.id.ed_login_phone, "13800000101"));
        // After the request the button stays disabled because the countdown is running.
        assertFalse(login.findViewById(R.id.btn_sms).isEnabled());
    }

    @Test
    public void malformedPhoneIsRefused() {
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        // Seven digits is too short, so the client is expected to refuse it with a toast and the
        // Store to hold no code for that number.
        type(login, R.id.ed_login_phone, "1380000");
        click(login, R.id.btn_sms);
        // Read right after the click with no wait, so the refusal must happen without a server
        // round trip.
        assertEquals("请输入有效手机号!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, store.smsCode("1380000"));
    }

    @Test
    public void smsLoginStoresTheTokenAndCloses() throws Exception {
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        String code = requestCode(login, R.id.ed_login_phone, "13800000102");
        type(login, R.id.ed_login_sms, code);
        click(login, R.id.btn_login);
        // The activity finishing marks the end of a successful login.
        waitFor(login::isFinishing);

        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // The token is kept with the "Bearer " prefix; substring(7) drops those seven characters
        // to get the raw token the Store issued.
        assertTrue(UserPrefs.getToken().startsWith("Bearer "));
        assertTrue(store.tokens.containsKey(UserPrefs.getToken().substring(7)));
        assertTrue(broadcasts.contains("action.ACTION_LOGIN_SUCCESS"));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() throws Exception {
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        String code = requestCode(login, R.id.ed_login_phone, "13800000103");
        // Sends a six-digit code that cannot be the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(login, R.id.ed_login_sms, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open and no token is saved.
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.isLoggedIn());
    }

    @Test
    public void passwordLoginAndWrongPassword() throws Exception {
        // Seeds the account straight into the Store, without going through registration.
        store.createUser("13800000104", "secret1");
        // The wrong password is tried first, so the isLoggedIn check shows the failed attempt left
        // no token behind.
        assertEquals("手机号或密码错误", passwordLogin("13800000104", "secret2"));
        assertFalse(UserPrefs.isLoggedIn());

        assertEquals("登录成功！", passwordLogin("13800000104", "secret1"));
        assertTrue(UserPrefs.isLoggedIn());
    }

    @Test
    public void registerLogsInAndOpensTheProfile() throws Exception {
        // Prefs preset as a deep link leaves them; the end of the test expects the hospital to
        // reach the server's membership record.
        SpUtil.put(RuntimeEnvironment.getApplication(), "key_mobile", "13800000105");
        SpUtil.put(RuntimeEnvironment.getApplication(), "key_hospital", "2");
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        click(login, R.id.btn_register);
        // Register is started for a result, which the mode buttons use in
        // registerBackToLoginInTheChosenMode.
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric does not launch the next activity itself, so the test builds it from the
        // captured intent.
        RegisterActivity register = start(RegisterActivity.class, next);
        String code = requestCode(register, R.id.ed_register_phone, "13800000105");
        type(register, R.id.ed_register_sms, code);
        type(register, R.id.ed_register_pw, "secret1");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);

        // Successful registration also closes the login screen behind it.
        assertTrue(login.isFinishing());
        assertEquals(AccountInfoActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(broadcasts.contains("action.ACTION_REGISTER_SUCCESS"));
        assertTrue(UserPrefs.isLoggedIn());
        // The new user's id from the Store keys its membership, which should carry hospital 2 from
        // prefs.
        String uid = store.user("13800000105").get("id").getAsString();
        assertEquals("2", store.memberships.get(uid).get("hospitalId").getAsString());
    }

    @Test
    public void registerBackToLoginInTheChosenMode() {
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        // One round trip per mode button, each checking that login switches to the matching mode.
        for (int button : new int[]{R.id.btn_login_pw, R.id.btn_login_sms}) {
            click(login, R.id.btn_register);
            Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
            RegisterActivity register = start(RegisterActivity.class, next);
            click(register, button);
            assertTrue(register.isFinishing());
            // Results are not passed between separately built activities, so the register screen's
            // result code and intent are handed to login by hand.
            shadowOf(login).receiveResult(next, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
            // Password mode shows rl_login_pw and hides rl_login_sms; SMS mode is the reverse.
            boolean pw = button == R.id.btn_login_pw;
            assertEquals(pw ? View.VISIBLE : View.GONE, login.findViewById(R.id.rl_login_pw).getVisibility());
            assertEquals(pw ? View.GONE : View.VISIBLE, login.findViewById(R.id.rl_login_sms).getVisibility());
        }
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        store.createUser("13800000106", "oldpass1");
        LoginSmsActivity login = start(LoginSmsActivity.class, null);
        click(login, R.id.btn_forget_pw);
        // The forget screen is built from the intent login tried to start.
        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("重置密码", text(forget, R.id.tv_title));
        String code = requestCode(forget, R.id.ed_phone, "13800000106");
        type(forget, R.id.ed_sms, code);
        click(forget, R.id.btn_next);
        // peek leaves the intent queued so getNextStartedActivity can take it below.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

        Intent next = shadowOf(forget).getNextStartedActivity();
        // The phone verified here is passed to the reset screen in the phone extra.
        assertEquals("13800000106", next.getStringExtra("phone"));
        ResetPassWordActivity reset = start(ResetPassWordActivity.class, next);
        type(reset, R.id.ed_newpw, "newpass1");
        type(reset, R.id.ed_newpwconfirm, "newpass1");
        click(reset, R.id.btn_confirm);
        waitFor(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // Finishing the reset also closes the forget screen.
        assertTrue(forget.isFinishing());

        // Afterwards the old password must fail and the new one succeed.
        assertEquals("手机号或密码错误", passwordLogin("13800000106", "oldpass1"));
        assertEquals("登录成功！", passwordLogin("13800000106", "newpass1"));
    }

    @Test
    public void resetRefusesTwoDifferentPasswordsAndAWrongCode() throws Exception {
        store.createUser("13800000107", "oldpass1");
        // Built directly with a placeholder ticket, as only the local mismatch check is exercised
        // on this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPassWordActivity.class)
                .putExtra("phone", "13800000107").putExtra("ticket", "t");
        ResetPassWordActivity reset = start(ResetPassWordActivity.class, intent);
        type(reset, R.id.ed_newpw, "newpass1");
        type(reset, R.id.ed_newpwconfirm, "newpass2");
        click(reset, R.id.btn_confirm);
        // Read without waiting, so the mismatch must be rejected on the client before any request.
        assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());

        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, null);
        String code = requestCode(forget, R.id.ed_phone, "13800000107");
        type(forget, R.id.ed_sms, code.equals("000000") ? "111111" : "000000");
        // Clears the mismatch toast so the wait below sees only the response to the wrong code.
        ShadowToast.reset();
        click(forget, R.id.btn_next);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code must start no reset screen.
        assertEquals(null, shadowOf(forget).getNextStartedActivity());
    }
}
