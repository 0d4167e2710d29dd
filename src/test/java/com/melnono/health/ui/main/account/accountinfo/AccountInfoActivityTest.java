/*
 * Robolectric tests of the profile form, each under its own phone so the store's user records stay
 * apart. `open` logs in, starts the form and waits for the loaded profile, `fill` sets the
 * required fields through the UiSteps helpers, and each test then saves and reads the result back
 * from the store. One test saves a plain profile with a passport. One opens the form with hospital
 * extras and checks the membership it creates. The avatar test walks the photo path from the
 * bottom sheet through the album callback and the crop screen to the upload the store records.
 */
package com.melnono.health.ui.main.account.accountinfo;

import static com.melnono.health.TestServer.waitFor;
import static com.melnono.health.ui.UiSteps.click;
import static com.melnono.health.ui.UiSteps.pick;
import static com.melnono.health.ui.UiSteps.start;
import static com.melnono.health.ui.UiSteps.text;
import static com.melnono.health.ui.UiSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melnono.health.R;
import com.melnono.health.TestServer;
import com.melnono.health.server.Store;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile form: saving the profile, applying to a hospital with it, changing the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    private Store store;

    @Before
    public void setUp() {
        // Taken from the running test server, so the asserts read the same data the form wrote
        // through HTTP.
        store = TestServer.get().store();
    }

    /**
     * intent may be null for a plain open. The wait ends once the fetched profile fills the
     * nickname: for 13800000201, substring(7) is "0201", so the nickname is "用户0201".
     */
    private AccountInfoActivity open(String phone, Intent intent) throws Exception {
        TestServer.login(phone);
        AccountInfoActivity a = start(AccountInfoActivity.class, intent);
        waitFor(() -> text(a, R.id.ed_nickname).equals("用户" + phone.substring(7)));
        return a;
    }

    /** The required fields: name, certificate type and number, email, province, unit, department. */
    private void fill(AccountInfoActivity a, int certificateRow, String number) throws Exception {
        type(a, R.id.ed_realname, "张三");
        pick(a, R.id.btn_card_type, certificateRow);
        type(a, R.id.ed_certificateid, number);
        type(a, R.id.ed_email, "zhang@example.com");
        pick(a, R.id.btn_province, 0);
        type(a, R.id.ed_organization, "社区医院");
        type(a, R.id.ed_department, "内科");
    }

    @Test
    public void savesTheEditedProfileWithAPassport() throws Exception {
        AccountInfoActivity a = open("13800000201", null);
        fill(a, 1, "E12345678");
        assertEquals("护照", text(a, R.id.tv_certificate_type));
        // Job row 1 is stored as the occupation 护士.
        pick(a, R.id.btn_job, 1);
        click(a, R.id.btn_save);
        // Saving closes the form, and the store is read only after that, so the write has
        // finished.
        waitFor(a::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = store.user("13800000201");
        assertEquals("张三", user.get("name").getAsString());
        assertEquals("护照", user.get("idType").getAsString());
        assertEquals("E12345678", user.get("idNumber").getAsString());
        assertEquals("北京市", user.get("province").getAsString());
        assertEquals("护士", user.get("occupation").getAsString());
        assertEquals("内科", user.get("administrative").getAsString());
    }

    @Test
    public void appliesToJoinAHospital() throws Exception {
        // The hospital extras make the form an application: id "3", pushType 1, and a name that
        // fills the unit field and locks it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("HospitalId", "3").putExtra("pushType", 1).putExtra("hospitalName", "妇幼保健院");
        AccountInfoActivity a = open("13800000202", intent);
        assertEquals("妇幼保健院", text(a, R.id.ed_organization));
        assertFalse(a.findViewById(R.id.ed_organization).isEnabled());
        fill(a, 0, "110101199001011234");
        type(a, R.id.ed_organization, "妇幼保健院");
        click(a, R.id.btn_save);
        waitFor(a::isFinishing);

        // The form answers 202, the request code MyHospitalActivity uses for this form.
        assertEquals(202, shadowOf(a).getResultCode());
        // Memberships are keyed by user id, and the hospital id and type come from the intent
        // extras.
        JsonObject membership = store.memberships.get(store.user("13800000202").get("id").getAsString());
        assertEquals("3", membership.get("hospitalId").getAsString());
        assertEquals(1, membership.get("type").getAsInt());
    }

    @Test
    public void changesTheAvatar() throws Exception {
        TestServer.forgetFileProviderRoots();
        // Granted up front so choosing a photo goes on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountInfoActivity a = open("13800000203", null);
        click(a, R.id.iv_account_picture);
        // The avatar choice sheet is the only fragment at this point.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = sheet.getDialog().findViewById(R.id.rv);
        // The sheet's list is measured and laid out by hand so view holders exist; position 1 is
        // the album option, as the next assert shows.
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The album hands back the picked photo.
        File photo = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×30 PNG, so the crop screen has an image it can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // Calls the album's static result callback directly, as the album screen does after a
        // pick.
        AlbumActivity.sResult.onAction(picked);

        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // Only create() runs; the crop screen has already set RESULT_OK by then, as the assert
        // checks.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper.get()).getResultCode());
        // Delivers the crop result to the form, which then uploads the image.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());

        // The avatar URL gains "upload/" only after the upload; the store keys uploads by the path
        // from "upload/" on.
        waitFor(() -> store.user("13800000203").get("avatar").getAsString().contains("upload/"));
        String avatar = store.user("13800000203").get("avatar").getAsString();
        assertTrue(store.uploads.containsKey(avatar.substring(avatar.indexOf("upload/"))));
    }
}
