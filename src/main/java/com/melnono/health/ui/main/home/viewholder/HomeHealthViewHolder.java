/*
 * Shows a vertical list of shared-health entries inside one home-screen row and routes taps out of
 * it. bindData copies the incoming list and builds a fresh adapter and layout manager over that
 * copy. It installs two handlers: the more button opens the full shared-health screen, and an item
 * child tap opens the detail screen for the tapped entry. Both handlers cast the held context to
 * BaseActivity, so the holder must be built with an activity of that type.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.home.adapter.HomeHealthListAdapter;
import com.melnono.health.ui.main.sharehealth.ShareHealthActivity;
import com.melnono.health.ui.main.sharehealth.detail.ShareHealthDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeHealthViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_more)
    TextView btnMore;
    @BindView(R.id.rv_health)
    RecyclerView rvHealth;

    private HomeHealthListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<ShareHealthListBean> shareHealthList;
    private Context context;

    public HomeHealthViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindData(List<ShareHealthListBean> data) {
        // A new copy is made on every bind, so later changes to the caller's list don't reach this
        // field, which the click handler below indexes.
        shareHealthList = new ArrayList<>();
        shareHealthList.addAll(data);
        btnMore.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                ((BaseActivity) context).navigateTo(ShareHealthActivity.class);
            }
        });
        // A new layout manager and adapter replace any set by an earlier bind on this
        // RecyclerView.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new HomeHealthListAdapter(shareHealthList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvHealth.setAdapter(adapter);
        rvHealth.setLayoutManager(layoutManager);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle extras = new Bundle();
                // The tapped row's id travels under the key intent_id. Position indexes
                // shareHealthList, the same copy the adapter was built from, so it points at the
                // entry that was tapped.
                extras.putString("intent_id", shareHealthList.get(position).id);
                ((BaseActivity) context).navigateWithExtras(ShareHealthDetailActivity.class, extras);
            }
        });
    }
}
