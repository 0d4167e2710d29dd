/*
 * Collects invoice header details for an InvoiceBean passed in the arguments under "Invoice". It
 * switches between a personal form and a company form by the bean's titleType: 0 means personal,
 * and any other value means company. The tab buttons set titleType and redraw. Confirm validates
 * the visible form, writes it back into the same bean, passes the bean to onInvoiceConfirmed and
 * dismisses. A failed check goes to onInvoiceFailed with a message and leaves the dialog open.
 */
package com.melnono.health.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseDialog;
import com.melnono.health.model.InvoiceBean;
import com.melnono.health.util.RegexValidator;

/**
 * 开具发票弹出框
 */

public class InvoiceDialog extends BaseDialog {

    @BindView(R.id.btn_person)
    TextView btnPerson;
    @BindView(R.id.btn_company)
    TextView btnCompany;
    @BindView(R.id.ed_person_name)
    EditText edPersonName;
    @BindView(R.id.ed_person_phone)
    EditText edPersonPhone;
    @BindView(R.id.ed_person_email)
    EditText edPersonEmail;
    @BindView(R.id.ed_company_name)
    EditText edCompanyName;
    @BindView(R.id.ed_company_code)
    EditText edCompanyCode;
    @BindView(R.id.ed_company_address)
    EditText edCompanyAddress;
    @BindView(R.id.ed_company_phone)
    EditText edCompanyPhone;
    @BindView(R.id.ed_bank)
    EditText edBank;
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ly_company)
    LinearLayout lyCompany;
    @BindView(R.id.ly_person)
    LinearLayout lyPerson;

    /**
     * Shared by every handler and edited in place; onInvoiceConfirmed receives this same instance.
     */
    private InvoiceBean invoice;

    private OnInvoiceListener invoiceListener;


    /**
     * Returns a new dialog, not this one, with the bean stored under "Invoice". A listener set on
     * this instance does not carry over to the returned one.
     */
    public InvoiceDialog newInstance(InvoiceBean invoice) {
        InvoiceDialog fragment = new InvoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Invoice", invoice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back key and outside taps no longer dismiss the dialog.
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            invoice = (InvoiceBean) bundle.getSerializable("Invoice");
        }
        // updateTypeTabs reads invoice.titleType, so the arguments must carry a non-null bean.
        updateTypeTabs();
    }

    /**
     * Shows one form, hides the other, and swaps the highlight text color and background between
     * the two tab buttons.
     */
    private void updateTypeTabs() {
        if (invoice.titleType == 0) {
            lyPerson.setVisibility(View.VISIBLE);
            lyCompany.setVisibility(View.GONE);
            btnPerson.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_FF8847));
            btnPerson.setBackgroundResource(R.drawable.bg_btn_ff8847_10dp);
            btnCompany.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_333333));
            btnCompany.setBackgroundResource(R.drawable.bg_btn_f0f1f2_10dp);
        } else {
            lyPerson.setVisibility(View.GONE);
            lyCompany.setVisibility(View.VISIBLE);
            btnCompany.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_FF8847));
            btnCompany.setBackgroundResource(R.drawable.bg_btn_ff8847_10dp);
            btnPerson.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_333333));
            btnPerson.setBackgroundResource(R.drawable.bg_btn_f0f1f2_10dp);
        }

    }

    /**
     * Each branch checks its fields in order and stops at the first failure. For example, a
     * personal form with an empty name and an empty phone reports only the title message. Nothing
     * is written to the bean until the branch's checks pass.
     */
    private void submit() {
        if (invoice.titleType == 0) {
            String personName = edPersonName.getText().toString();
            if (TextUtils.isEmpty(personName)) {
                if (invoiceListener != null) invoiceListener.onInvoiceFailed("请填写发票抬头");
                return;
            }
            String receivePhone = edPersonPhone.getText().toString();
            if (TextUtils.isEmpty(receivePhone)) {
                if (invoiceListener != null) invoiceListener.onInvoiceFailed("请填写收票人手机号");
                return;
            }
            // Email is optional and is stored even when empty.
            String receiveEmail = edPersonEmail.getText().toString();

            invoice.personName = personName;
            // The personal name is also written to organizationName, so that field holds the
            // header text for both title types.
            invoice.organizationName = personName;
            invoice.receiveTelephone = receivePhone;
            invoice.receiveEmail = receiveEmail;

        } else {

            String companyName = edCompanyName.getText().toString();
            if (TextUtils.isEmpty(companyName)) {
                if (invoiceListener != null) invoiceListener.onInvoiceFailed("请填写单位名称");
                return;
            }
            String companyCode = edCompanyCode.getText().toString();
            if (TextUtils.isEmpty(companyCode)) {
                if (invoiceListener != null) invoiceListener.onInvoiceFailed("请填写纳税人识别码");
                return;
            }
            // This check comes after the empty check, so an empty code reports the fill-in message
            // rather than the format message.
            if (!RegexValidator.isAlphanumeric(companyCode)) {
                if (invoiceListener != null) invoiceListener.onInvoiceFailed("纳税人识别码格式不正确");
                return;
            }

            // Address, phone, bank and account are optional and are copied as typed.
            String address = edCompanyAddress.getText().toString();
            String phone = edCompanyPhone.getText().toString();
            String bank = edBank.getText().toString();
            String account = edAccount.getText().toString();

            invoice.organizationName = companyName;
            invoice.registrationNumber = companyCode;
            invoice.registrationAddress = address;
            invoice.registrationPhone = phone;
            invoice.registrationBank = bank;
            invoice.registrationAccount = account;

        }

        if (invoiceListener != null) {
            invoiceListener.onInvoiceConfirmed(invoice);
        }
        // Every failure returns before this point, so dismissal happens only after a successful
        // callback.
        dismiss();
    }

    @Override
    protected void initViews(View view) {

    }

    @OnClick({R.id.block_view, R.id.btn_close, R.id.btn_person, R.id.btn_company, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Switching tabs changes only titleType and the view state; text already typed in either
        // form is kept.
        switch (view.getId()) {
            case R.id.btn_person:
                invoice.titleType = 0;
                updateTypeTabs();
                break;
            case R.id.btn_company:
                invoice.titleType = 1;
                updateTypeTabs();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    public void setOnInvoiceListener(OnInvoiceListener listener) {
        this.invoiceListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invoice;
    }

    public interface OnInvoiceListener {
        void onInvoiceConfirmed(InvoiceBean invoice);

        void onInvoiceFailed(String msg);
    }
}
