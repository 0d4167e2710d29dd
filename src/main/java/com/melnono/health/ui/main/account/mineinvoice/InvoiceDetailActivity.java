/*
 * Shows one invoice passed in the launching intent under the key "invoice", filling text fields
 * and an image from it, and opens the invoice file in FileDisplayActivity when the image is
 * tapped. The view fields are filled by InvoiceDetailActivity_ViewBinding. No presenter or network
 * request is involved here. A tap first asks StoragePermissionHelper for storage access, and its
 * callback then starts the file viewer.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.InvoiceInfoBean;
import com.melnono.health.ui.fileopen.FileDisplayActivity;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.StoragePermissionHelper;

public class InvoiceDetailActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_organization)
    TextView tvInvoiceOrganization;
    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R.id.tv_invoice_time)
    TextView tvInvoiceTime;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContact;
    @BindView(R.id.iv_invoice_picture)
    ImageView ivInvoicePicture;

    /**
     * Set once in initViews and read again later by the image tap handler for invoiceUrl.
     */
    private InvoiceInfoBean invoice;
    private StoragePermissionHelper permissionHelper;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: everything shown on this screen comes from the intent extra.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initViews() {
        initToolbar("发票详情");

        // Created before the tap handler that uses it, so the handler never sees it unset.
        permissionHelper = new StoragePermissionHelper();
        // When the extra is absent, invoice stays null and every view keeps its layout content,
        // with no tap handler on the image.
        invoice = (InvoiceInfoBean) getIntent().getSerializableExtra("invoice");
        if(invoice != null){
            // invoiceType 0, 1 and 2 select the ordinary, VAT special and electronic VAT ordinary
            // invoice titles; any other value leaves tvTitle as the layout set it.
            switch(invoice.invoiceType){
                case 0:
                    tvTitle.setText("普通发票");
                    break;
                case 1:
                    tvTitle.setText("增值税专用发票");
                    break;
                case 2:
                    tvTitle.setText("电子增值税普通发票");
                    break;
            }
            // Only titleType 0 reads as individual; every other value, including unexpected ones,
            // shows company.
            if(invoice.titleType == 0){
                tvInvoiceType.setText("个人");
            }else{
                tvInvoiceType.setText("公司");
            }
            tvInvoiceOrganization.setText(invoice.organizationName);
            // The price is joined to a ¥ sign by string concatenation, so it appears in whatever
            // string form the field has, e.g. 12.5 becomes ¥12.5.
            tvInvoicePrice.setText("¥" + invoice.price);
            tvInvoiceTime.setText(invoice.invoiceTime);
            tvInvoiceContact.setText(invoice.invoiceContent);

            ivInvoicePicture.setOnClickListener(new SingleClickListener(){
                @Override
                protected void onSingleClick(View v) {
                    // The callback is set before the request so that the result of
                    // requestStoragePermission has somewhere to go.
                    permissionHelper.setListener(new StoragePermissionHelper.PermissionCallback() {
                        // For an invoiceUrl ending in "files/inv.pdf" the name is "inv.pdf"; a URL
                        // with no '/' gives lastIndexOf -1, so substring(0) passes the whole URL
                        // as the name.
                        @Override
                        public void onResult(boolean granted) {
                            // The file name is the last part of the invoice URL.
                            FileDisplayActivity.start(InvoiceDetailActivity.this, invoice.invoiceUrl, invoice.invoiceUrl.substring(invoice.invoiceUrl.lastIndexOf('/') + 1));
                        }
                    });
                    permissionHelper.requestStoragePermission(InvoiceDetailActivity.this);
                }
            });
            // The preview comes from the same invoiceUrl the viewer opens, loaded with the
            // application object rather than the activity as context.
            ImageLoader.loadCenterCrop(TApplication.getInstance(), invoice.invoiceUrl, ivInvoicePicture);
        }
    }
}
