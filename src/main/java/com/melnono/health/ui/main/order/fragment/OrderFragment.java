/*
 * Lists OrderBean records in a RecyclerView under a SmartRefreshLayout and opens
 * OrderCourseDetailActivity with the tapped record under the extra key "Order". An
 * OrderListPresenter built around this fragment gets the first refresh() once the activity exists.
 * It gets loadMore from one layout callback and a refresh from page 1 from the other. Its results
 * arrive through the OrderListView methods, which edit orderList in place and notify the one
 * adapter built over it.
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
import com.melnono.health.model.OrderBean;
import com.melnono.health.ui.main.order.OrderCourseDetailActivity;
import com.melnono.health.ui.main.order.adapter.OrderAdapter;
import com.melnono.health.ui.main.order.presenter.OrderListPresenter;
import com.melnono.health.ui.main.order.view.OrderListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements OrderListView {

    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OrderAdapter adapter;
    /**
     * Assigned once in onActivityCreated; later calls only clear and add, so the adapter and the
     * click handler share this instance.
     */
    private List<OrderBean> orderList;

    @Override
    protected BasePresenter createPresenter() {
        // Because newPresenter returns OrderListPresenter, the casts of presenter in
        // onActivityCreated hold while presenter is this returned object.
        return newPresenter();
    }

    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.a(false);

        // Set up before the first refresh(), since refreshOrders and appendOrders write to the
        // list and notify the adapter.
        orderList = new ArrayList<>();

        adapter = new OrderAdapter(orderList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvOrder.setAdapter(adapter);

        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                ((OrderListPresenter) presenter).loadMore();
            }

            // Restarts paging: currentPage is put back to 1, then refresh() runs.
            @Override
            public void b(j refreshlayout) {
                //刷新
                ((OrderListPresenter) presenter).currentPage = 1;
                ((OrderListPresenter) presenter).refresh();
            }
        });

        ((OrderListPresenter) presenter).refresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into orderList, guarded against an empty list and
                // RecyclerView.NO_POSITION.
                if (orderList != null && orderList.size() > 0 && position != RecyclerView.NO_POSITION) {
                    OrderBean orderBean = orderList.get(position);
                    if (orderBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Order", orderBean);
                        navigateWithExtras(OrderCourseDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void refreshOrders(List<OrderBean> orderList, boolean hasMore) {
        // This layout call runs before the null check, so unlike the rest of the method it happens
        // even for a null list.
        refreshLayout.g();
        if (orderList != null) {
            // Replacement, not merge: 15 shown and 5 received leave 5.
            this.orderList.clear();
            this.orderList.addAll(orderList);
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
    public void appendOrders(List<OrderBean> orderList, boolean hasMore) {
        // A null page skips only the addAll; the layout calls and the notify still run. So 20 rows
        // plus a page of 10 give 30, and a null page leaves 20.
        if (orderList != null) {
            this.orderList.addAll(orderList);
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
        return R.layout.fragment_order;
    }
}
