/*
 * Shows a paged list of credential records and opens a record's image in ImagePageActivity when a
 * child view in its row is tapped. initViews builds the adapter over the credentials list and asks
 * MyCertificatePresenter for the first page. The presenter calls back into showCredentials, which
 * replaces the list contents, or appendCredentials, which adds to them. The two refresh-layout
 * callbacks also go through the presenter: one fetches the next page, the other resets pageIndex
 * to 1 and reloads. The list object is shared by this activity, the adapter and the click handler.
 */
package com.melnono.health.ui.main.account.minecertificate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CredentialBean;
import com.melnono.health.model.FileBean;
import com.melnono.health.ui.fileopen.ImagePageActivity;
import com.melnono.health.util.StoragePermissionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class MyCertificateActivity extends BaseActivity implements MyCertificateView {

    @BindView(R.id.rlv_certificate)
    RecyclerView rlvCertificate;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private MyCertificateAdapter adapter;
    private List<FileBean> files = new ArrayList<>();//多个文件图片
    /**
     * Created once in initViews and after that only changed in place. The adapter is constructed
     * over this exact list, and the click handler indexes into it by adapter position.
     */
    private List<CredentialBean> credentials;
    private StoragePermissionHelper permissionHelper;

    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Supplies the presenter that the casts in this class expect; every call through presenter
     * below assumes it is a MyCertificatePresenter.
     */
    protected MyCertificatePresenter createPresenter() {
        return new MyCertificatePresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("我的证书");
        permissionHelper = new StoragePermissionHelper();
        refreshLayout.a(false);
        credentials = new ArrayList<>();
        adapter = new MyCertificateAdapter(credentials);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvCertificate.setAdapter(adapter);
        // The first callback appends the page at the presenter's current pageIndex. The second
        // restarts at page 1 and replaces the whole list.
        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                ((MyCertificatePresenter) presenter).loadMoreCredentials();
            }

            @Override
            public void b(j refreshlayout) {
                ((MyCertificatePresenter) presenter).pageIndex = 1;
                ((MyCertificatePresenter) presenter).loadCredentials();
            }
        });

        ((MyCertificatePresenter) presenter).loadCredentials();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions come from an adapter over this same list, so after the size check
                // credentials.get(position) matches the tapped row. The image page receives a
                // one-element list holding that row's credential string.
                if (credentials != null && credentials.size() > 0) {
                    if (position != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(MyCertificateActivity.this, ImagePageActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> certificates = new ArrayList<>();
                        certificates.add(credentials.get(position).credential);
                        bundle.putStringArrayList("OBJ_BEACON_IMAGE", certificates);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            }
        });

    }

    @Override
    public void showCredentials(List<CredentialBean> credentials, boolean hasNextPage) {
        // A null list leaves the current rows and the refresh layout untouched.
        if (credentials != null) {
            this.credentials.clear();
            this.credentials.addAll(credentials);
            refreshLayout.g();
            if (hasNextPage)
                refreshLayout.a(true);
            else
                refreshLayout.a(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCredentials(List<CredentialBean> credentials, boolean hasNextPage) {
        // Unlike showCredentials, the layout calls and the redraw happen even when credentials is
        // null; in that case no rows are added.
        refreshLayout.h();
        if (credentials != null)
            this.credentials.addAll(credentials);
        if (hasNextPage)
            refreshLayout.a(true);
        else
            refreshLayout.a(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minecertificate;
    }

}
