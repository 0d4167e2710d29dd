/*
 * Tests meeting sign-up through ApplyActivity. apply opens a meeting's detail, waits for its
 * title, taps join, and starts ApplyActivity from the intent the detail launched. Each test
 * prepares its own user with userWithContact and store.credit, then acts on the form. It checks
 * toasts, whether the screen finishes, the balance, and the sign-up record that signUp reads from
 * store.userMeetings.
 */
package com.melnono.health.ui.main.meeting;

import static com.melnono.health.ui.main.meeting.Meetings.detail;
import static com.melnono.health.ui.main.meeting.Meetings.next;
import static com.melnono.health.ui.main.meeting.Meetings.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.main.meeting.Meetings.userWithContact;
import static com.melnono.health.ui.main.meeting.Meetings.waitText;
import static com.melnono.health.ui.main.meeting.Meetings.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;
import com.melnono.health.widget.dialog.InvoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {
    /**
     * One store for all tests; each test uses its own phone number so their records stay apart.
     */
    private final Store store = TestServer.get().store();

    /** Opens the meeting's detail and taps join, as the user signs up. */
    static ApplyActivity apply(String meetingId, String theme) throws Exception {
        // Waits for the meeting's title so its data has loaded before join is tapped.
        MeetingDetailActivity detail = start(MeetingDetailActivity.class, detail(meetingId));
        waitText(detail, R.id.tv_title, theme);
        detail.findViewById(R.id.btn_join).performClick();
        return start(ApplyActivity.class, next(detail, ApplyActivity.class));
    }

    private JsonObject signUp(String mobile, String meetingId) {
        // The record key is user id, "|" and meeting id; the lookup gives null when the user has
        // not signed up.
        return store.userMeetings.get(store.user(mobile).get("id").getAsString() + "|" + meetingId);
    }

    @Test
    public void aPaidSignUpIsChargedToTheBalanceWithItsPhoneAndInvoice() throws Exception {
        userWithContact("13900000803", "13900000803");
        // A credit of 150 against the 100.00 price leaves 50.00 after joining.
        store.credit("13900000803", 150);
        ApplyActivity apply = apply("1", "2030年度心血管学术会议");
        waitText(apply, R.id.tv_balanc, "(当前余额：150.00)");
        waitText(apply, R.id.tv_contact_name, "张三");
        assertEquals("¥100.00", text(apply, R.id.tv_price));

        // Result 201 and its intent are handed back with receiveResult, because separately started
        // activities don't pass results to each other here.
        apply.findViewById(R.id.rl_phone).performClick();
        Intent toPhone = next(apply, AddContactPhoneActivity.class);
        AddContactPhoneActivity phone = start(AddContactPhoneActivity.class, toPhone);
        ((EditText) phone.findViewById(R.id.ed_phone)).setText("13911112222");
        phone.findViewById(R.id.btn_confirm).performClick();
        assertEquals(201, shadowOf(phone).getResultCode());
        shadowOf(apply).receiveResult(toPhone, 201, shadowOf(phone).getResultIntent());
        assertEquals("13911112222", text(apply, R.id.tv_contact_phone));

        apply.findViewById(R.id.btn_invoice).performClick();
        // Waiting for the fragment tagged InvoiceDialog makes sure its views exist before the
        // fields are typed.
        TestServer.waitFor(() -> apply.getSupportFragmentManager().findFragmentByTag("InvoiceDialog") != null);
        InvoiceDialog invoice = (InvoiceDialog) apply.getSupportFragmentManager().findFragmentByTag("InvoiceDialog");
        ((EditText) invoice.getView().findViewById(R.id.ed_person_name)).setText("张三");
        ((EditText) invoice.getView().findViewById(R.id.ed_person_phone)).setText("13911112222");
        invoice.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("个人电子发票", text(apply, R.id.tv_invoice));

        // Joining takes 100 from 150 and records the phone chosen above, not the contact's own. It
        // stores the invoice under the user and finishes the screen.
        apply.findViewById(R.id.btn_join).performClick();
        waitToast("会议订阅成功");
        assertTrue(apply.isFinishing());
        assertEquals("50.00", store.balanceOf("13900000803"));
        assertEquals("13911112222", signUp("13900000803", "1").get("phone").getAsString());
        assertEquals("张三", store.owned("13900000803", "invoices").get(0).get("personName").getAsString());

        // A fresh detail of meeting 1 now shows the signed-up label where the price was.
        waitText(start(MeetingDetailActivity.class, detail("1")), R.id.tv_price, "已报名");
    }

    @Test
    public void aShortBalanceIsRefusedAndAFreeMeetingCostsNothing() throws Exception {
        // No credit here, so the paid meeting 3 is refused: the screen stays open and no record is
        // made. The free meeting 2 then joins and leaves the balance at 0.00.
        userWithContact("13900000804", "13900000804");
        ApplyActivity paid = apply("3", "护理技能研讨会");
        waitText(paid, R.id.tv_contact_name, "张三");
        paid.findViewById(R.id.btn_join).performClick();
        waitToast("余额不足，请先充值");
        assertFalse(paid.isFinishing());
        assertNull(signUp("13900000804", "3"));

        ApplyActivity free = apply("2", "基层医生培训班");
        waitText(free, R.id.tv_contact_name, "张三");
        assertEquals("免费", text(free, R.id.tv_price));
        free.findViewById(R.id.btn_join).performClick();
        waitToast("会议订阅成功");
        assertEquals("0.00", store.balanceOf("13900000804"));
        assertEquals("13900000804", signUp("13900000804", "2").get("phone").getAsString());
    }

    @Test
    public void withoutAContactOrItsPhoneNothingIsSigned() throws Exception {
        // With no contact, ApplyActivity toasts on opening, and join with no contact chosen gives
        // a second toast.
        TestServer.login("13900000805");
        ApplyActivity apply = apply("2", "基层医生培训班");
        waitToast("请先添加联系人");
        apply.findViewById(R.id.btn_join).performClick();
        waitToast("请选择联系人");

        // An empty phone gives a contact with no phone, so join is refused and no record exists.
        userWithContact("13900000805", "");
        ApplyActivity noPhone = apply("2", "基层医生培训班");
        waitText(noPhone, R.id.tv_contact_name, "张三");
        noPhone.findViewById(R.id.btn_join).performClick();
        waitToast("请填写联系电话");
        assertNull(signUp("13900000805", "2"));
    }
}
