/*
 * Robolectric tests of invoices: the request dialog's checks, an invoice sent with an order, the
 * invoice list page by page, and the detail with its file. `show` opens the dialog on a bare host
 * with a listener that stores what the dialog reports into `confirmed` or `failed`, so the tests
 * assert on those fields. The list tests reuse the static helpers from MyListsTest and log in
 * under a fresh phone each time.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.main.account.MyListsTest.idle;
import static com.melnono.health.ui.main.account.MyListsTest.map;
import static com.melnono.health.ui.main.account.MyListsTest.ok;
import static com.melnono.health.ui.main.account.MyListsTest.pageByPage;
import static com.melnono.health.ui.main.account.MyListsTest.start;
import static com.melnono.health.ui.main.account.MyListsTest.store;
import static com.melnono.health.ui.main.account.MyListsTest.tap;
import static com.melnono.health.ui.main.account.MyListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.http.Http;
import com.melnono.health.model.InvoiceBean;
import com.melnono.health.model.InvoiceInfoBean;
import com.melnono.health.server.Store;
import com.melnono.health.ui.fileopen.FileDisplayActivity;
import com.melnono.health.widget.dialog.InvoiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Invoices: the request dialog, the invoice reaching the order and the list, the detail and its file. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * Counts across instances: the first test logs in as 13800200001, the next as 13800200002, and
     * so on.
     */
    private static int users;
    private String phone;
    /**
     * Set by the dialog's listener; it stays null while every confirm is refused.
     */
    private InvoiceBean confirmed;
    private String failed;

    @Before
    public void logIn() {
        phone = "1380020" + String.format("%04d", ++users);
        TestServer.login(phone);
    }

    @Test
    public void aPersonalInvoiceReachesTheOrderAndTheInvoiceList() throws Exception {
        InvoiceDialog dialog = show();
        type(dialog, R.id.ed_person_name, "李四");
        type(dialog, R.id.ed_person_phone, "13900001111");
        click(dialog, R.id.btn_confirm);
        // titleType 0 is a personal title, and the organization name is filled from the person's
        // name.
        assertEquals(0, confirmed.titleType);
        assertEquals("李四", confirmed.personName);
        assertEquals("李四", confirmed.organizationName);
        assertEquals("13900001111", confirmed.receiveTelephone);
        // A confirmed dialog is dismissed.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());

        // Credits the user with 30 before ordering course 2; the list later shows ¥30.00.
        store().credit(phone, 30);
        // The confirmed InvoiceBean goes into the order request as the invoice value.
        ok(Http.getHttpLessonService().createOrder(map("courseId", 2, "invoice", confirmed)));
        // The store keeps the invoice under orderInvoice on the user's first order.
        assertEquals("李四", store().owned(phone, "orders").get(0).getAsJsonObject("orderInvoice").get("personName").getAsString());

        RecyclerView list = start(MyInvoiceListActivity.class).findViewById(R.id.rlv_invoice);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李四", text(list, 0, R.id.tv_title));
        assertEquals("个人", text(list, 0, R.id.tv_type));
        assertEquals("已开票", text(list, 0, R.id.tv_status));
        assertEquals("¥30.00", text(list, 0, R.id.tv_price));
    }

    @Test
    public void aCompanyInvoiceNeedsAnAlphanumericTaxNumber() {
        InvoiceDialog dialog = show();
        // The company button shows the company block, with its name and tax number fields.
        click(dialog, R.id.btn_company);
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.ly_company).getVisibility());
        type(dialog, R.id.ed_company_name, "第一人民医院");
        click(dialog, R.id.btn_confirm);
        assertEquals("请填写纳税人识别码", failed);
        // The hyphen fails the format check, so the dialog reports a failure, stays open and
        // confirms nothing.
        type(dialog, R.id.ed_company_code, "91-110");
        click(dialog, R.id.btn_confirm);
        assertEquals("纳税人识别码格式不正确", failed);
        assertNull(confirmed);
        assertTrue(dialog.isAdded());

        // Letters and digits only, so this number is accepted and confirm succeeds.
        type(dialog, R.id.ed_company_code, "91110000MA01");
        click(dialog, R.id.btn_confirm);
        assertEquals(1, confirmed.titleType);
        assertEquals("第一人民医院", confirmed.organizationName);
        assertEquals("91110000MA01", confirmed.registrationNumber);
    }

    @Test
    public void myInvoicesPageByPageAndAnIssuedOneOpensWithItsFile() throws Exception {
        List<JsonObject> mine = store().owned(phone, "invoices");
        // Added from 11 down to 1, so row 1 is 单位10, the one pending invoice (status 0), and row
        // 10 is 单位1 with invoice-91.png.
        for (int i = 11; i >= 1; i--) {
            InvoiceInfoBean b = new InvoiceInfoBean();
            b.status = i == 10 ? 0 : 1;
            b.titleType = 1;
            b.invoiceType = 2;
            b.organizationName = "单位" + i;
            b.price = "20.00";
            b.invoiceContent = "课程" + i;
            b.invoiceTime = "2030-06-02 09:00:00";
            b.invoiceUrl = Store.BASE + "files/invoice-9" + i + ".png";
            mine.add(new Gson().toJsonTree(b).getAsJsonObject());
        }
        MyInvoiceListActivity a = start(MyInvoiceListActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_invoice);
        pageByPage(list, "单位1");
        assertEquals("待开票", text(list, 1, R.id.tv_status));
        // A pending invoice's row opens nothing.
        assertNull(tap(a, list, 1));
        Intent next = tap(a, list, 10);
        assertEquals(InvoiceDetailActivity.class.getName(), next.getComponent().getClassName());

        // Storage permissions are granted before the detail opens, so opening the file goes ahead
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, next).setup().get();
        assertEquals("电子增值税普通发票", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // titleType 1 shows as 公司.
        assertEquals("公司", ((TextView) detail.findViewById(R.id.tv_invoice_type)).getText().toString());
        assertEquals("单位1", ((TextView) detail.findViewById(R.id.tv_invoice_organization)).getText().toString());
        assertEquals("¥20.00", ((TextView) detail.findViewById(R.id.tv_invoice_price)).getText().toString());
        detail.findViewById(R.id.iv_invoice_picture).performClick();
        idle();
        Intent file = shadowOf(detail).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), file.getComponent().getClassName());
        assertEquals(TestServer.get().baseUrl() + "files/invoice-91.png", file.getStringExtra("url"));
        // The file name is the last path segment of the invoice URL.
        assertEquals("invoice-91.png", file.getStringExtra("fileName"));
    }

    /** Opens the dialog from a plain screen as the order screens do. */
    private InvoiceDialog show() {
        // A bare host screen with a support fragment manager is all the dialog needs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InvoiceDialog dialog = new InvoiceDialog().newInstance(new InvoiceBean());
        // The listener fills the test's fields so the asserts can read the outcome straight after
        // a click.
        dialog.setOnInvoiceListener(new InvoiceDialog.OnInvoiceListener() {
            @Override
            public void onInvoiceConfirmed(InvoiceBean invoice) {
                confirmed = invoice;
            }

            @Override
            public void onInvoiceFailed(String msg) {
                failed = msg;
            }
        });
        dialog.showDialog(host.getSupportFragmentManager());
        // Idling lets the fragment transaction run, so getView is not null when the test types.
        idle();
        return dialog;
    }

    /** A tap, then the time ButterKnife's click debounce waits. */
    private static void click(InvoiceDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * setText alone needs no idle; the dialog reads the fields when confirm is clicked.
     */
    private static void type(InvoiceDialog dialog, int id, String text) {
        ((EditText) dialog.getView().findViewById(id)).setText(text);
    }
}
