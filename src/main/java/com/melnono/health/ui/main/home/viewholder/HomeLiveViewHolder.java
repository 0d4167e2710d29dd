/*
 * Shows the home screen's live list and routes taps from it. Each bindData call copies the given
 * list, sets up the more button to switch the main activity's tab, and attaches a new adapter with
 * a vertical layout manager. Tapping an item child opens the live detail screen for that entry.
 * The item handler casts the context to BaseActivity, while the more button checks for
 * MainActivity and does nothing in any other host.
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
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.model.LiveBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.home.adapter.HomeLiveListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_more)
    TextView btnMore;

    @BindView(R.id.rv_live)
    RecyclerView rvLive;

    private HomeLiveListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<LiveBean> liveList;
    private Context context;


    public HomeLiveViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public void bindData(List<LiveBean> data) {
        // The copy keeps the adapter and the click handler on the same list, unaffected by later
        // changes to the caller's list.
        liveList = new ArrayList<>();
        liveList.addAll(data);
        btnMore.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectTab(2);
                }
            }
        });
        // The new layout manager and adapter replace any left by an earlier bind on this
        // RecyclerView.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new HomeLiveListAdapter(liveList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvLive.setAdapter(adapter);
        rvLive.setLayoutManager(layoutManager);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The index i counts into liveList, so it matches the row the adapter drew from
                // the same copy.
                LiveBean liveBean = liveList.get(i);
                Bundle extras = new Bundle();
                // Concatenating with an empty string sends liveId as a String extra: an id of 42
                // arrives as the text 42.
                extras.putString("liveId", "" + liveBean.id);
                ((BaseActivity) context).navigateWithExtras(LiveDetailActivity.class, extras);
            }
        });
    }
}
