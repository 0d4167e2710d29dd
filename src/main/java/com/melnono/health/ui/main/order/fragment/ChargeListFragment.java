/*
 * Shows ChargeBean records in a RecyclerView inside a SmartRefreshLayout and opens
 * ChargeDetailActivity with the tapped record. The fragment builds a ChargeListPresenter around
 * itself and requests the first page once its activity exists. It routes the layout's two listener
 * callbacks to loadMore and to a refresh from page 1. Results come back through the ChargeListView
 * methods, which change chargeList in place and notify the single adapter built over it.
 */
package com.melnono.health.ui.main.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.ChargeBean;
import com.melnono.health.ui.main.order.ChargeDetailActivity;
import com.melnono.health.ui.main.order.adapter.ChargeListAdapter;
import com.melnono.health.ui.main.order.presenter.ChargeListPresenter;
import com.melnono.health.ui.main.order.view.ChargeListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class ChargeListFragment extends BaseFragment implements ChargeListView {

    @BindView(R.id.rlv_charge)
    RecyclerView rlvCharge;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ChargeListAdapter adapter;

    /**
     * Created once in onActivityCreated and afterwards only cleared and filled, never reassigned,
     * so the adapter and the click handler read the same instance.
     */
    private List<ChargeBean> chargeList;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is declared to return ChargeListPresenter, so the casts of presenter below
        // hold while presenter is the object returned here.
        return newPresenter();
    }

    public static ChargeListFragment newInstance() {
        Bundle args = new Bundle();
        ChargeListFragment fragment = new ChargeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.a(false);

        // Built before the first refresh() call, because refreshCharges and appendCharges clear,
        // fill and notify these.
        chargeList = new ArrayList<>();

        adapter = new ChargeListAdapter(chargeList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvCharge.setAdapter(adapter);

        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                ((ChargeListPresenter) presenter).loadMore();
            }

            // This callback restarts paging: currentPage goes back to 1 before refresh() is asked
            // for.
            @Override
            public void b(j refreshlayout) {
                //刷新
                ((ChargeListPresenter) presenter).currentPage = 1;
                ((ChargeListPresenter) presenter).refresh();
            }
        });

        ((ChargeListPresenter) presenter).refresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into chargeList, with guards for an empty
                // list and RecyclerView.NO_POSITION (-1).
                if (chargeList != null && chargeList.size() > 0 && position != RecyclerView.NO_POSITION) {
                    ChargeBean chargeBean = chargeList.get(position);
                    if (chargeBean != null) {
                        Bundle bundle = new Bundle();
                        // The bean is stored as a Serializable extra under the key "ChargeBean" in
                        // the Bundle handed to navigateWithExtras.
                        bundle.putSerializable("ChargeBean", chargeBean);
                        navigateWithExtras(ChargeDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    protected ChargeListPresenter newPresenter() {
        return new ChargeListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void refreshCharges(List<ChargeBean> chargeList, boolean hasMore) {
        // With a null list nothing happens at all, no layout call and no notify, whereas
        // appendCharges still runs its layout calls.
        if (chargeList != null) {
            // Replaces rather than merges: 20 shown rows and 8 received leave 8.
            this.chargeList.clear();
            this.chargeList.addAll(chargeList);
            refreshLayout.g();
            if (hasMore) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCharges(List<ChargeBean> chargeList, boolean hasMore) {
        // Null skips only the addAll; the layout calls and the notify still run. Otherwise a page
        // of 10 after 20 shown rows gives 30.
        if (chargeList != null) {
            this.chargeList.addAll(chargeList);
        }
        refreshLayout.h();
        if (hasMore) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_list;
    }
}
