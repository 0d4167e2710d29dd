/*
 * Lists the user's invoices with paging and opens InvoiceDetailActivity for an invoice whose
 * status is not 0. InvoicePresenter fetches pages and calls back showInvoices or appendInvoices.
 * These update the one list shared with MyInvoiceListAdapter and then notify it. The refresh
 * layout's two callbacks either call loadMoreInvoices, or reset the page and call loadInvoices.
 */
package com.melnono.health.ui.main.account.mineinvoice;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.InvoiceInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class MyInvoiceListActivity extends BaseActivity implements MyInvoiceListView{

    @BindView(R.id.rlv_invoice)
    RecyclerView rlvInvoice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<InvoiceInfoBean> invoices;
    private MyInvoiceListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to InvoicePresenter elsewhere in this class depend on this returning the
        // object from createInvoicePresenter.
        return createInvoicePresenter();
    }

    protected InvoicePresenter createInvoicePresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invoice_list;
    }

    @Override
    protected void initViews() {
        initToolbar("我的发票");
        refreshLayout.a(false);

        // The same list object is given to the adapter and later filled in place, never
        // reassigned, so adapter and activity see the same rows.
        invoices = new ArrayList<>();
        adapter = new MyInvoiceListAdapter(invoices);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvInvoice.setAdapter(adapter);

        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                ((InvoicePresenter)presenter).loadMoreInvoices();
            }

            // Sets currentPage to 1 before loadInvoices so the request asks for the first page
            // again rather than wherever paging stopped.
            @Override
            public void b(j refreshlayout) {
                ((InvoicePresenter)presenter).currentPage = 1;
                ((InvoicePresenter)presenter).loadInvoices();
            }
        });
        ((InvoicePresenter)presenter).loadInvoices();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored when the list is empty or the position is NO_POSITION. Only
                // invoices with a non-zero status, which the adapter labels as issued, open the
                // detail screen. The bean is passed under the "invoice" key that
                // InvoiceDetailActivity reads.
                if(invoices != null && invoices.size()>0 && position!=RecyclerView.NO_POSITION){
                    InvoiceInfoBean bean = invoices.get(position);
                    if(bean.status!=0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("invoice",bean);
                        navigateWithExtras(InvoiceDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public void showInvoices(List<InvoiceInfoBean> invoices, boolean hasNextPage) {
        // A null list leaves rows and the refresh layout untouched, unlike appendInvoices, which
        // still updates both when handed null.
        if(invoices != null){
            // Clearing and refilling rather than replacing keeps the list object the adapter was
            // built with.
            this.invoices.clear();
            this.invoices.addAll(invoices);
            refreshLayout.g();
            if(hasNextPage){
                refreshLayout.a(true);
            }else{
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendInvoices(List<InvoiceInfoBean> invoices, boolean hasNextPage) {
        if(invoices != null){
            // New rows go after the existing ones, so their positions match the order pages
            // arrived in.
            this.invoices.addAll(invoices);
        }
        refreshLayout.h();
        if(hasNextPage){
            refreshLayout.a(true);
        }else{
            refreshLayout.a(false);
        }
        adapter.notifyDataSetChanged();
    }
}
