/*
 * Drives the recharge screen against the in-process test server. After logging a phone in, the
 * test waits for the four packages and the balance to load and picks the third package. It then
 * starts a payment once with each of the two choices in the confirm step. Each start leaves one
 * unpaid recharge record in the store, and the balance shown matches the store's balance of zero
 * throughout.
 */
package com.melnono.health.ui.main.account.recharge;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.pick;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge: packages, balance and payment methods load; WeChat and Alipay start a payment that
 * never arrives here, so the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void paymentStartsButTheBalanceStays() throws Exception {
        Store store = TestServer.get().store();
        String phone = "13800000501";
        TestServer.login(phone);
        RechargeActivity a = start(RechargeActivity.class, null);
        RecyclerView goods = a.findViewById(R.id.rv_charge);
        // The price text must be longer than one character, so an empty or one-character
        // placeholder does not count as a loaded balance.
        waitFor(() -> goods.getAdapter().getItemCount() == 4 && text(a, R.id.tv_price).length() > 1);
        assertEquals("₵" + store.balanceOf(phone), text(a, R.id.tv_price));

        // A layout pass gives the list real bounds, so a view holder exists for position 2 and can
        // be found.
        goods.layout(0, 0, 480, 800);
        // Position 2 is the third package, and the store later records it as goodsId "3".
        goods.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_main).performClick();
        pick(a, R.id.btn_confirm, 0);
        // Starting the first payment adds exactly one recharge record before anything else is
        // checked.
        waitFor(() -> store.owned(phone, "recharges").size() == 1);
        // A dialog still showing after the record appears means the first payment attempt has not
        // completed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        pick(a, R.id.btn_confirm, 1);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // The two starts, one per payment choice, give two records, and both are still at payment
        // status 0.
        assertEquals(2, store.owned(phone, "recharges").size());
        for (JsonObject charge : store.owned(phone, "recharges")) {
            assertEquals("3", charge.get("goodsId").getAsString());
            assertEquals(0, charge.get("paymentStatus").getAsInt());
        }
        // The pattern accepts "0", "0.0", "0.00" and so on, so the check does not depend on how
        // many decimals the store prints.
        assertTrue(store.balanceOf(phone).matches("0(\\.0+)?"));
        assertEquals("₵" + store.balanceOf(phone), text(a, R.id.tv_price));
    }
}
