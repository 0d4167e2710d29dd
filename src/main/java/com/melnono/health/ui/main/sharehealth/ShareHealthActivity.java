/*
 * Shows a paged list of health articles that can be refreshed, paged through and tapped to open.
 * initViews wires the adapter, the refresh layout callbacks and the row click, then asks
 * ShareHealthPresenter for the first page. The presenter answers through showRefreshResult or
 * showLoadMoreResult, passing the records and whether another page follows. shareHealthList is the
 * list the adapter was built with, so both callbacks edit it in place and then notify the adapter.
 * A tapped row opens ShareHealthDetailActivity with that row's article id.
 */
package com.melnono.health.ui.main.sharehealth;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.main.sharehealth.adapter.ShareHealthListAdapter;
import com.melnono.health.ui.main.sharehealth.detail.ShareHealthDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class ShareHealthActivity extends BaseActivity implements ShareHealthView {

    @BindView(R.id.rlv_shareHealth )
    RecyclerView rlvShareHealth;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows behind the adapter: a refresh replaces its contents and a load-more appends to them.
     */
    private List<ShareHealthListBean> shareHealthList;
    private ShareHealthListAdapter adapter;

    @Override
    protected ShareHealthPresenter createPresenter() {
        return new ShareHealthPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharehealth_list;
    }


    @Override
    protected void initViews() {
        initToolbar("健康科普");
        refreshLayout.a(false);//是否启用上拉加载功能
        shareHealthList = new ArrayList<>();
        adapter = new ShareHealthListAdapter(shareHealthList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvShareHealth.setAdapter(adapter);
        // Callback b sets the presenter's pageNum back to 1 before reloading, because earlier
        // loads have already moved pageNum past the pages on screen. Callback a requests whatever
        // page pageNum holds.
        refreshLayout.a(new d() {
            @Override
            public void a(j refreshLayout) {
                ((ShareHealthPresenter) presenter).loadMoreShareHealthList();
            }

            @Override
            public void b(j refreshLayout) {
                ((ShareHealthPresenter) presenter).pageNum = 1;
                ((ShareHealthPresenter) presenter).loadShareHealthList();
            }
        });

        ((ShareHealthPresenter) presenter).loadShareHealthList();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click while the list is empty or after the row has left the adapter.
                // The id goes under "intent_id", the key ShareHealthDetailActivity reads.
                if (shareHealthList != null && shareHealthList.size() > 0) {
                    if (position != RecyclerView.NO_POSITION) {
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_id",shareHealthList.get(position).id);
                        navigateWithExtras(ShareHealthDetailActivity.class,bundle);
                    }
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showRefreshResult(List<ShareHealthListBean> items, boolean isHasNext) {
        // A null list leaves the rows and the refresh layout untouched. Otherwise the old rows are
        // dropped, so a refresh shows only the newly fetched page.
        if (items != null) {
            shareHealthList.clear();
            shareHealthList.addAll(items);
            refreshLayout.g();
            if (isHasNext) {
                refreshLayout.a(true);//是否启用上拉加载功能
            } else {
                refreshLayout.a(false);//是否启用上拉加载功能
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadMoreResult(List<ShareHealthListBean> items, boolean isHasNext) {
        // Unlike the refresh path, the layout and adapter are updated even when items is null, so
        // a load-more attempt is always finished.
        if (items != null) {
            shareHealthList.addAll(items);
        }
        refreshLayout.h();
        if (isHasNext) {
            refreshLayout.a(true);//是否启用上拉加载功能
        } else {
            refreshLayout.a(false);//是否启用上拉加载功能
        }
        adapter.notifyDataSetChanged();
    }
}
