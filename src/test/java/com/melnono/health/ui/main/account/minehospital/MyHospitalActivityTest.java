/*
 * Robolectric tests of the hospital screens. The screen shows either a searchable hospital list
 * or, for a member, the hospital and job fields. An outsider searches, taps join, and gets the
 * profile form with request code 202. The test then writes the membership into the store itself,
 * as the form would, and feeds the 202 result back so the screen reloads into the member view. A
 * seeded member saves job fields and invites another phone, which leaves a notice in that user's
 * list. The back arrow must finish both screens.
 */
package com.melnono.health.ui.main.account.minehospital;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.click;
import static com.melnono.health.ui.UiSteps.pick;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.UiSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * My hospital: the list with search and apply for a user outside a hospital, the hospital and the
 * job fields for a member, and inviting a user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHospitalActivityTest {

    /**
     * A phone the store already knows as a member of 第一人民医院 with the occupation 医生.
     */
    private static final String MEMBER = "13900000001";
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.get().store();
    }

    @Test
    public void outsiderSearchesAppliesAndSeesTheHospital() throws Exception {
        TestServer.login("13800000301");
        MyHospitalActivity a = start(MyHospitalActivity.class, null);
        // The list fragment is added once the server has said the user is in no hospital.
        waitFor(() -> a.findViewById(R.id.rlv_search) != null
                && ((RecyclerView) a.findViewById(R.id.rlv_search)).getAdapter().getItemCount() > 1);
        RecyclerView list = a.findViewById(R.id.rlv_search);

        EditText search = a.findViewById(R.id.ed_search);
        search.setText("中心");
        // Sends the keyboard's search action, which is what runs the search for the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one hospital matches the search text.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Lays out the list by hand so the matching row has a view holder to click.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_join).performClick();

        ShadowActivity.IntentForResult form = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AccountInfoActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(202, form.requestCode);
        assertEquals(1, form.intent.getIntExtra("pushType", 0));
        assertEquals("中心医院", form.intent.getStringExtra("hospitalName"));

        // The form sends the application (see AccountInfoActivityTest) and answers 202.
        JsonObject applied = new JsonObject();
        applied.addProperty("hospitalId", form.intent.getStringExtra("HospitalId"));
        applied.addProperty("type", 1);
        // Membership is keyed by user id; the hospital id is read back from the form's intent.
        store.memberships.put(store.user("13800000301").get("id").getAsString(), applied);
        // Result 202 with no data is what makes the screen fetch the membership again and switch
        // to the member view.
        shadowOf(a).receiveResult(form.intent, 202, null);
        waitFor(() -> a.findViewById(R.id.tv_hospital_name) != null && text(a, R.id.tv_hospital_name).equals("中心医院"));
        // The status row and the toolbar's invite action show only for a member.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_status).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_toolbar_right).getVisibility());
    }

    @Test
    public void memberSavesTheJobFields() throws Exception {
        TestServer.login(MEMBER);
        MyHospitalActivity a = start(MyHospitalActivity.class, null);
        waitFor(() -> a.findViewById(R.id.tv_hospital_name) != null && text(a, R.id.tv_hospital_name).equals("第一人民医院"));
        assertEquals("医生", text(a, R.id.tv_occupation));

        // Duties row 2 is stored as 院长.
        pick(a, R.id.btn_duties, 2);
        type(a, R.id.ed_administrative, "心内科");
        click(a, R.id.btn_save);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("院长", store.user(MEMBER).get("duties").getAsString());
        assertEquals("心内科", store.user(MEMBER).get("administrative").getAsString());

        click(a, R.id.tv_toolbar_right);
        assertEquals(InvitedUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberInvitesByPhoneAndAnEmptyInviteIsRefused() throws Exception {
        // The invitee must exist in the store before the invite is sent.
        store.createUser("13800000302", "secret1");
        TestServer.login(MEMBER);
        InvitedUserActivity a = start(InvitedUserActivity.class, null);
        type(a, R.id.ed_invited, "13800000302");
        click(a, R.id.btn_invited);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        // The invitee's first notice has type 4.
        assertEquals(4, store.owned("13800000302", "notices").get(0).get("type").getAsInt());

        // Clearing the last toast makes the next wait see only the empty invite's message.
        ShadowToast.reset();
        InvitedUserActivity empty = start(InvitedUserActivity.class, null);
        click(empty, R.id.btn_invited);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入被邀请人手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackArrowClosesBothScreens() {
        TestServer.login(MEMBER);
        // Both screens share the toolbar back view id and are opened as the same member.
        for (Class<? extends Activity> screen : Arrays.asList(MyHospitalActivity.class, InvitedUserActivity.class)) {
            Activity a = start(screen, null);
            click(a, R.id.iv_toolbar_back);
            assertTrue(a.isFinishing());
        }
    }
}
