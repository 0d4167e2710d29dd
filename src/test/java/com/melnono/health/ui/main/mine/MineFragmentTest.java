/*
 * Opens MainActivity on its mine tab and checks that page first as a guest and then after login.
 * Each tap is judged by the class name of the next activity Robolectric recorded, which the next
 * helper reads.
 */
package com.melnono.health.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.ui.login.LoginSmsActivity;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.account.setting.SettingActivity;
import com.melnono.health.ui.main.order.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    static MainActivity mineTab() {
        TestServer.get();
        UserPrefs.markSafeTipsRead();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab is child 4, the fifth item, of the bottom navigation view.
        TestServer.tap(((ViewGroup) main.findViewById(R.id.bottom_nav_view)).getChildAt(4));
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the following start;
     * when nothing was started it returns null, and this line then throws.
     */
    static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutPromptsThenSignedInShowsTheUserAndOpensTheRows() throws Exception {
        MainActivity guest = mineTab();
        assertEquals("登录/注册", ((TextView) guest.findViewById(R.id.tv_nickname)).getText().toString());
        // As a guest, the order row leads to SMS login, while the settings row opens directly.
        TestServer.tap(guest.findViewById(R.id.btn_order));
        assertEquals(LoginSmsActivity.class.getName(), next(guest));
        TestServer.tap(guest.findViewById(R.id.btn_setting));
        assertEquals(SettingActivity.class.getName(), next(guest));

        TestServer.login("13800000081");
        // A new MainActivity is built after login so that the page loads with the signed-in user.
        MainActivity main = mineTab();
        TextView nickname = main.findViewById(R.id.tv_nickname);
        // The nickname arrives from the server, and the phone is masked to its first three and
        // last four digits.
        TestServer.waitFor(() -> "用户0081".equals(nickname.getText().toString()));
        assertEquals("138****0081", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        TestServer.tap(main.findViewById(R.id.btn_order));
        assertEquals(OrderListActivity.class.getName(), next(main));
    }
}
