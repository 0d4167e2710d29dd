/*
 * Covers the settings screen signed in and signed out, plus the about screen. Signed in, the test
 * taps each row and reads the intent it started. It then logs out through the confirm dialog and
 * checks four results: the local login is gone, the server's token map no longer has the token, a
 * logout broadcast was sent, and MainActivity was started with clear-top. Signed out, the logout
 * button is gone and an account row sends the user to SMS login.
 */
package com.melnono.health.ui.main.account.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.ui.login.LoginSmsActivity;
import com.melnono.health.ui.main.AgreementActivity;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.account.aboutus.AboutUsActivity;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Each call takes the next recorded started intent off the queue, so call it once right after
     * each tap, in the same order.
     */
    static Intent next(SettingActivity setting) {
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        TestServer.login("13800000091");
        // The stored token has a "Bearer " prefix, but the server's token map is keyed by the bare
        // token.
        String token = UserPrefs.getToken().substring("Bearer ".length());
        List<String> heard = new ArrayList<>();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The receiver is registered before logout so the logout broadcast lands in heard.
        LocalBroadcastManager.getInstance(setting).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("action.ACTION_LOGOUT_SUCCESS"));

        TestServer.tap(setting.findViewById(R.id.rl_account_info));
        assertEquals(AccountInfoActivity.class.getName(), next(setting).getComponent().getClassName());
        TestServer.tap(setting.findViewById(R.id.rl_aboutus));
        assertEquals(AboutUsActivity.class.getName(), next(setting).getComponent().getClassName());
        TestServer.tap(setting.findViewById(R.id.rl_qa));
        Intent privacy = next(setting);
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy row reuses AgreementActivity and picks its content with this extra.
        assertEquals("隐私协议", privacy.getStringExtra("KEY_ORDERCODE"));

        TestServer.tap(setting.findViewById(R.id.btn_logout));
        // Idling the main looper lets the dialog fragment transaction commit, so the fragment can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("AbsNoTitleDialog");
        TestServer.tap(confirm.getDialog().findViewById(R.id.btn_dg_l));
        // Finishing comes only after the logout reply, so the checks below see the final state.
        TestServer.waitFor(setting::isFinishing);

        assertFalse(UserPrefs.isLoggedIn());
        assertFalse(TestServer.get().store().tokens.containsKey(token));
        // get(0) throws if no broadcast arrived, so a missing broadcast fails the test too.
        assertEquals("action.ACTION_LOGOUT_SUCCESS", heard.get(0));
        Intent shell = next(setting);
        assertEquals(MainActivity.class.getName(), shell.getComponent().getClassName());
        // The bit test passes whatever other flags the intent also carries.
        assertTrue((shell.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void signedOutHidesLogoutAndAsksForSignInForTheAccountRows() {
        // No login happens here, so the screen opens signed out.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.btn_logout).getVisibility());
        TestServer.tap(setting.findViewById(R.id.rl_account_security));
        assertEquals(LoginSmsActivity.class.getName(), next(setting).getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsItsTitleAndTheVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The version label shows the app version behind a fixed "版本 " prefix.
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
