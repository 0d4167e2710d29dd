/*
 * Tests the contact screens against TestServer. The first test adds a contact through
 * AddContactActivity, then opens ContactListActivity to edit it, pick it for a caller with result
 * 202, and delete it. After each step it checks the stored contacts through contacts. The second
 * test checks the phone rules on the contact form and on AddContactPhoneActivity.
 */
package com.melnono.health.ui.main.meeting;

import static com.melnono.health.ui.main.meeting.Meetings.contacts;
import static com.melnono.health.ui.main.meeting.Meetings.next;
import static com.melnono.health.ui.main.meeting.Meetings.start;
import static com.melnono.health.ui.main.meeting.Meetings.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.ui.UiSteps;
import com.melnono.health.TestServer;
import com.melnono.health.model.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    private static void type(AddContactActivity form, String name, String idNumber, String phone) {
        ((EditText) form.findViewById(R.id.ed_contact_name)).setText(name);
        ((EditText) form.findViewById(R.id.ed_card_number)).setText(idNumber);
        ((EditText) form.findViewById(R.id.ed_phone)).setText(phone);
    }

    /** Picks the first certification type once the types have loaded. */
    private static void pickType(AddContactActivity form) throws Exception {
        // reset clears earlier dialogs so only one opened by this tap counts; the tap is repeated
        // in the wait because the picker opens only after the types load.
        ShadowAlertDialog.reset();
        TestServer.waitFor(() -> {
            form.findViewById(R.id.rl_card_type).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The test expects the first item to be 身份证.
        shadowOf(picker).clickOnItem(0);
    }

    private static View row(ContactListActivity list, int id) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rlv_contact);
        // Waits for exactly one bound row, since each test user holds one contact.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void contactsAreAddedEditedChosenAndDeleted() throws Exception {
        TestServer.login("13900000806");
        ContactListActivity list = start(ContactListActivity.class, new Intent());
        list.findViewById(R.id.btn_add_contact).performClick();
        AddContactActivity add = start(AddContactActivity.class, next(list, AddContactActivity.class));
        pickType(add);
        assertEquals("身份证", UiSteps.text(add, R.id.tv_card_type));
        type(add, "李四", "110101199002022345", "13922223333");
        add.findViewById(R.id.btn_save).performClick();
        waitToast("保存成功");
        JsonObject saved = contacts("13900000806").get(0);
        assertEquals("身份证", saved.get("idType").getAsString());
        assertEquals("13922223333", saved.get("phone").getAsString());

        // A new list is started after each change so it loads from the server again.
        list = start(ContactListActivity.class, new Intent());
        assertEquals("李四", ((TextView) row(list, R.id.tv_contact_name)).getText().toString());
        row(list, R.id.btn_edit).performClick();
        AddContactActivity edit = start(AddContactActivity.class, next(list, AddContactActivity.class));
        assertEquals("13922223333", UiSteps.text(edit, R.id.ed_phone));
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("13944445555");
        pickType(edit);
        edit.findViewById(R.id.btn_save).performClick();
        waitToast("保存成功");
        assertEquals("13944445555", contacts("13900000806").get(0).get("phone").getAsString());

        list = start(ContactListActivity.class, new Intent());
        row(list, R.id.ll_main).performClick();
        // Tapping a row sets result 202 with the contact as the serializable extra "Contact".
        assertEquals(202, shadowOf(list).getResultCode());
        assertEquals("13944445555", ((ContactBean) shadowOf(list).getResultIntent().getSerializableExtra("Contact")).phone);

        row(list, R.id.btn_edit).performClick();
        // Deletion is reached through the edit screen's delete button.
        AddContactActivity delete = start(AddContactActivity.class, next(list, AddContactActivity.class));
        delete.findViewById(R.id.btn_delete).performClick();
        waitToast("删除成功");
        assertTrue(contacts("13900000806").isEmpty());
    }

    @Test
    public void aContactWithoutAPhoneIsNotSaved() throws Exception {
        TestServer.login("13900000807");
        AddContactActivity add = start(AddContactActivity.class, new Intent());
        pickType(add);
        // An empty phone is refused first, then the four-digit "1234" for its format; neither save
        // reaches the store.
        type(add, "王五", "110101199003033456", "");
        add.findViewById(R.id.btn_save).performClick();
        waitToast("请填写联系电话");
        type(add, "王五", "110101199003033456", "1234");
        Thread.sleep(400);
        add.findViewById(R.id.btn_save).performClick();
        waitToast("联系电话格式不正确");
        assertTrue(contacts("13900000807").isEmpty());

        AddContactPhoneActivity phone = start(AddContactPhoneActivity.class, new Intent());
        // With nothing typed the phone screen toasts and stays open.
        phone.findViewById(R.id.btn_confirm).performClick();
        waitToast("请填写联系电话");
        assertFalse(phone.isFinishing());
    }
}
