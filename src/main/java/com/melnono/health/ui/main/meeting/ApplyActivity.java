/*
 * Registration confirmation screen for one meeting, passed in the "MeetingData" extra. It shows
 * the meeting and lets the user pick a contact (request 202), replace that contact's phone
 * (request 201), enter invoice details for paid meetings and top up the balance. It then sends a
 * join request through MeetingPayPresenter. The presenter reports the default contact through
 * showContact, the balance through showBalance and the join result through showCommonData, while
 * the contact and invoice fields hold the user's choices until join reads them.
 */
package com.melnono.health.ui.main.meeting;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ContactBean;
import com.melnono.health.model.InvoiceBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.recharge.RechargeActivity;
import com.melnono.health.ui.main.meeting.presenter.MeetingPayPresenter;
import com.melnono.health.ui.main.meeting.view.ContactDetailView;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.StringUtils;
import com.melnono.health.widget.dialog.InvoiceDialog;

import java.util.HashMap;

public class ApplyActivity extends BaseActivity implements ContactDetailView {

    // 主题
    @BindView(R.id.tv_therm)
    TextView tvThem;
    //时间和地点
    @BindView(R.id.tv_time)
    TextView tvTime;
    //封面
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    //价格
    @BindView(R.id.tv_price)
    TextView tvPrice;
    //联系人
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    //证件号
    @BindView(R.id.tv_id)
    TextView tvId;
    //联系电话
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    //报名
    @BindView(R.id.btn_join)
    TextView btnJoin;
    //选择联系人
    @BindView(R.id.rl_contact)
    RelativeLayout btnContact;
    //发票
    @BindView(R.id.btn_invoice)
    RelativeLayout btnInvoice;
    //发票信息
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    //账户余额
    @BindView(R.id.tv_balanc)
    TextView tvBalanc;
    //充值
    @BindView(R.id.btn_pay)
    TextView btnreChrag;

    //联系电话
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;

    /**
     * Meeting taken from the intent; the join handler reads its id and isFree.
     */
    private MeetingBean meeting;
    /**
     * Last invoice confirmed in the dialog; it stays null if the dialog was never confirmed.
     */
    private InvoiceBean invoice;

    /**
     * Contact used for joining, set either from the presenter's default contact or from the list
     * result. Its phone can be replaced from the phone screen.
     */
    private ContactBean contact;
    private InvoiceDialog invoiceDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMeetingPayPresenter();
    }

    protected MeetingPayPresenter createMeetingPayPresenter() {
        return new MeetingPayPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the shown balance after the user returns from the
        // recharge screen.
        if (presenter != null) {
            ((MeetingPayPresenter) presenter).loadUserBalance();
        }
    }

    @Override
    protected void initViews() {

        initToolbar("报名确认");
        meeting = (MeetingBean) getIntent().getSerializableExtra("MeetingData");

        if (meeting != null) {
            ImageLoader.loadCenterCrop(this, meeting.pictureUrl, ivCover);
            tvThem.setText(meeting.theme);
            // startTimeTs is in seconds, and multiplying by 1000L gives milliseconds as a long.
            // For example, 1,700,000,000 becomes 1,700,000,000,000, which would not fit in an int.
            tvTime.setText(meeting.addressDetail + "\n" + DateUtil.formatDate(meeting.startTimeTs * 1000L));
            // Free meetings hide the invoice row, and their join request then carries no invoice
            // key.
            if (meeting.isFree) {
                tvPrice.setText("免费");
                btnInvoice.setVisibility(View.GONE);
            } else {
                tvPrice.setText("¥" + meeting.price);
                btnInvoice.setVisibility(View.VISIBLE);
            }

        }
        ((MeetingPayPresenter) presenter).loadDefaultContact();

        ((MeetingPayPresenter) presenter).loadUserBalance();
        btnContact.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                navigateForResult(ContactListActivity.class, 202);
            }
        });

        btnInvoice.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Each tap opens the dialog on a new empty InvoiceBean, so earlier entries are not
                // filled in again.
                invoiceDialog = new InvoiceDialog().newInstance(new InvoiceBean());
                invoiceDialog.setOnInvoiceListener(new InvoiceDialog.OnInvoiceListener() {
                    @Override
                    public void onInvoiceConfirmed(InvoiceBean invoiceBean) {
                        if (invoiceBean != null) {
                            invoice = invoiceBean;
                            // titleType 0 is labelled as a personal electronic invoice; any other
                            // value is labelled as a company one.
                            if (invoice.titleType == 0) {
                                tvInvoice.setText("个人电子发票");

                            } else {
                                tvInvoice.setText("企业电子发票");
                            }
                        }

                    }

                    @Override
                    public void onInvoiceFailed(String message) {
                        showToast(message);
                    }

                });
                invoiceDialog.showDialog(getSupportFragmentManager());

            }
        });

        btnJoin.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                HashMap<String, Object> subMap = new HashMap<>();
                // A contact without a certificate number counts as not chosen, so a default
                // contact missing idNumber cannot be used to join.
                if (contact == null || TextUtils.isEmpty(contact.idNumber)) {
                    showToast("请选择联系人");
                    return;
                }

                // The phone sent is contact.phone, which holds the number from the phone screen if
                // one was entered there.
                subMap.put("contactsId", contact.id);
                subMap.put("phone", contact.phone);
                subMap.put("meetingId", meeting.id);
                if (!meeting.isFree) {
                    subMap.put("invoice", invoice);
                }
                ((MeetingPayPresenter) presenter).payMeeting(subMap);

            }
        });
        btnreChrag.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                navigateTo(RechargeActivity.class);
            }
        });

        rlPhone.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                navigateForResult(AddContactPhoneActivity.class, 201);
            }
        });

    }

    /**
     * Results are matched only by request code and non-null data; the result code is not checked.
     * Request 202 brings a ContactBean under "Contact", and request 201 brings a string under
     * "phone".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 202 && data != null) {
            ContactBean contactData = (ContactBean) data.getSerializableExtra("Contact");

            if (contactData != null) {
                contact = contactData;
                tvContactName.setText(contact.name);
                tvId.setText("身份证：" +
                        StringUtils.maskMiddle(4, 4, contact.idNumber,"*"));
            }

        }

        // A new phone is applied only when a contact is already set. It changes only the in-memory
        // contact, which join then sends.
        if (requestCode == 201 && data != null && contact != null) {
            contact.phone = data.getStringExtra("phone");
            tvContactPhone.setTextColor(TApplication.getInstance().getResources().
                    getColor(R.color.text_color_333333));
            tvContactPhone.setText(contact.phone);
        }

    }




    /**
     * Each field is updated only for a non-empty value, so a blank name or number leaves the
     * previous text in place.
     */
    @Override
    public void showContact(ContactBean contact) {
        if (contact != null) {
            this.contact = contact;
            if (!TextUtils.isEmpty(contact.name)){
                tvContactName.setText(contact.name);
            }
            if (!TextUtils.isEmpty(contact.idNumber)){
                tvId.setText(contact.idType +"：" +
                        StringUtils.maskMiddle(4, 4, contact.idNumber,"*"));

            }
        }
    }

    /**
     * Any non-null response counts as success: a toast is shown and the screen closes.
     */
    @Override
    public void showCommonData(BaseCommonBean baseCommonBean) {
        if (baseCommonBean != null) {
            showToastAndFinish("会议订阅成功");
        }
    }

    @Override
    public void showBalance(String balance) {
        tvBalanc.setText("(当前余额：" + balance  +")");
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
