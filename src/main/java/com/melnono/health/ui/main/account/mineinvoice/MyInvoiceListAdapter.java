/*
 * Renders each InvoiceInfoBean into one row of recyclerview_item_mine_invoice_list through
 * convert, which passes the work to bindInvoice.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.InvoiceInfoBean;

import java.util.List;

public class MyInvoiceListAdapter extends BaseQuickAdapter<InvoiceInfoBean,BaseViewHolder>{

    public MyInvoiceListAdapter(@Nullable List<InvoiceInfoBean> data) {
        super(R.layout.recyclerview_item_mine_invoice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceInfoBean item) {
        bindInvoice(helper,item);
    }

    /**
     * titleType 0 shows individual and anything else company; status 0 shows pending issue and
     * anything else issued. This is the same split MyInvoiceListActivity uses to decide which rows
     * open.
     */
    protected void bindInvoice(BaseViewHolder helper, InvoiceInfoBean invoice) {
        helper.setText(R.id.tv_type, invoice.titleType==0?"个人":"公司");
        helper.setText(R.id.tv_status, (invoice.status==0)?"待开票":"已开票");
        helper.setText(R.id.tv_title,invoice.organizationName);
        helper.setText(R.id.tv_price, "¥" + invoice.price);
        helper.setText(R.id.tv_value, invoice.invoiceContent);
        // Registering ly_main is what routes row taps to the activity's OnItemChildClickListener.
        helper.addOnClickListener(R.id.ly_main);
    }
}
