/*
 * Form screen for adding or editing one contact: name, certificate type, certificate number, phone
 * and a default flag. initViews fills the fields from a "Contact" intent extra when one is
 * present, which puts the screen in edit mode, and then asks ContactPresenter for the certificate
 * types. The presenter answers through showUserInfo, which fills cardTypes and the selected index
 * that both the picker and submitContact read. Save validates the input and sends either an update
 * or a create request, delete acts only in edit mode, and the success callbacks show a toast and
 * close the screen.
 */
package com.melnono.health.ui.main.meeting;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.ContactBean;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.model.UserInfoDictionary;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.meeting.presenter.ContactPresenter;
import com.melnono.health.ui.main.meeting.view.UserInfoView;
import com.melnono.health.util.RegexValidator;
import com.melnono.health.widget.datepicker.DataPickerDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class AddContactActivity extends BaseActivity implements UserInfoView {

    //联系人姓名
    @BindView(R.id.ed_contact_name)
    EditText edContactName;

    //证件类型
    @BindView(R.id.tv_card_type)
    TextView tvCardType;

    //证件号码
    @BindView(R.id.ed_card_number)
    EditText edCardNumber;

    //联系电话
    @BindView(R.id.ed_phone)
    EditText edPhone;

    //证件类型
    @BindView(R.id.rl_card_type)
    RelativeLayout btnCardType;

    //勾选框
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    // 保存
    @BindView(R.id.btn_save)
    TextView btnSave;

    //删除
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    /**
     * Certificate type names in the order the presenter delivers them. The list is empty until
     * showUserInfo runs, and the picker does nothing while it is empty.
     */
    private ArrayList<String> cardTypes = new ArrayList<>();
    /**
     * Position in cardTypes of the chosen type; -1 means none is chosen yet, and submitContact
     * refuses to save in that state.
     */
    private int cardTypeIndex = -1;
    /**
     * Contact being edited, or null when adding a new one. It decides between update and save, and
     * whether delete does anything.
     */
    private ContactBean contact;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact;
    }


    @Override
    protected BasePresenter createPresenter() {
        return createContactPresenter();
    }

    /**
     * Protected factory, so a subclass can supply a different ContactPresenter; createPresenter
     * returns whatever this gives.
     */
    protected ContactPresenter createContactPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("参会人信息");

        // A null extra means add mode: the fields stay empty and cardTypeIndex stays -1 until a
        // type is picked.
        contact = (ContactBean) getIntent().getSerializableExtra("Contact");

        if (contact != null) {
            edContactName.setText(contact.name);
            // Only the type text is shown here; cardTypeIndex is set later, when showUserInfo
            // finds the same name in the loaded list.
            tvCardType.setText(contact.idType);
            tvCardType.setTextColor(getResources().
                    getColor(R.color.text_color_333333));
            edCardNumber.setText(contact.idNumber);
            edPhone.setText(contact.phone);
            cbDefault.setChecked(contact.isDefault);
        }


        btnSave.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                submitContact();
            }
        });
        btnCardType.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showCardTypePicker();
            }
        });
        btnDelete.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (contact != null) {
                    ((ContactPresenter) presenter).deleteContact(contact.id + "");
                }
            }
        });
        // Certificate types arrive later through showUserInfo, so tapping the picker before then
        // finds an empty list.
        if (presenter != null) {
            ((ContactPresenter) presenter).loadCertificationTypes();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, type chosen,
     * certificate number, phone present, phone format. Name, number and phone are trimmed first,
     * so input made only of spaces counts as empty.
     */
    private void submitContact() {
        String contactName = edContactName.getText().toString().trim();

        if (TextUtils.isEmpty(contactName)) {
            showToast("请填写联系人姓名");
            return;
        }

        if (cardTypeIndex == -1) {
            showToast("请选择证件类型");
            return;
        }

        String cardCode = edCardNumber.getText().toString().trim();

        if (TextUtils.isEmpty(cardCode)) {
            showToast("请填写证件号码");
            return;
        }


        String phone = edPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请填写联系电话");
            return;
        }
        if (!RegexValidator.isPhoneNumber(phone)) {
            showToast("联系电话格式不正确");
            return;
        }

        HashMap<String, Object> subMap = new HashMap<>();
        subMap.put("name", contactName);
        subMap.put("idNumber", cardCode);
        // The earlier check guarantees cardTypeIndex is not -1 here, so the name sent is the one
        // shown in tvCardType.
        subMap.put("idType", cardTypes.get(cardTypeIndex));
        subMap.put("phone", phone);
        subMap.put("isDefault", cbDefault.isChecked());

        // In edit mode the existing id is added so the presenter updates that record; otherwise
        // the same map without an id creates a new contact.
        if (contact != null) {
            subMap.put("id", contact.id);
            ((ContactPresenter) presenter).updateContact(subMap);
        } else {
            ((ContactPresenter) presenter).saveContact(subMap);
        }
    }

    private void showCardTypePicker() {

        // The picker opens on the current choice, or on the first entry when nothing is chosen
        // yet.
        if(cardTypes.size() > 0){
            DataPickerDialogFragment dataPickerDialogFragment = DataPickerDialogFragment
                    .newInstance(cardTypes, (cardTypeIndex==-1)?0:cardTypeIndex);
            dataPickerDialogFragment.setOnDataPickListener(new DataPickerDialogFragment.OnDataPickListener() {
                @Override
                public void onDataPicked(int position) {
                    // The picked position is stored so that submitContact sends the same name that
                    // is displayed.
                    cardTypeIndex = position;
                    tvCardType.setTextColor(getResources().getColor(R.color.text_color_333333));
                    tvCardType.setText(cardTypes.get(position));
                }
            });
            dataPickerDialogFragment.show(getFragmentManager(), "DataPickerDialogFragment");
        }
    }

    @Override
    public void onContactSaved() {
        showToastAndFinish("保存成功");
    }

    @Override
    public void onContactDeleted() {
        showToastAndFinish("删除成功");
    }

    /**
     * Appends every certificate type name, then in edit mode points cardTypeIndex at the entry
     * equal to contact.idType. The loop does not stop at a match, so with duplicate names the last
     * one wins: types [A, B, A] with idType A give index 2. If no name matches, the index stays -1
     * and a type must be picked before saving.
     */
    @Override
    public void showUserInfo(UserInfoDictionary userInfo) {
        if(userInfo.getCertification_type().size()>0){
            for (DictionaryBean cardType : userInfo.getCertification_type()){
                cardTypes.add(cardType.getName());
            }
            if(contact != null){
                for(int i = 0; i<cardTypes.size();i++){
                    if(cardTypes.get(i).equals(contact.idType)){
                        cardTypeIndex = i;
                    }

                }

            }
        }
    }


    /**
     * Passes the message to the base class and also shows it as a toast.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        showToast(message);
    }
}
