/*
 * Shows the home screen's news list with dividers and routes taps to the news screens. bindData
 * keeps the caller's list itself rather than a copy, builds a new adapter over it and sets that
 * adapter on the RecyclerView. The more button opens the news screen with an index extra, but only
 * when the host is MainActivity. Tapping an item child opens the detail screen for that news
 * entry.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.NewsBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.home.adapter.HomeRealTimeListAdapter;
import com.melnono.health.ui.main.news.NewsActivity;
import com.melnono.health.ui.main.news.NewsDetailActivity;
import com.melnono.health.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class HomeRealTimeViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_more)
    TextView btnMore;
    @BindView(R.id.rv_realtime)
    RecyclerView mRvRealTime;

    /**
     * Starts as an empty list and is replaced by the caller's own list reference on each bind. The
     * item click handler reads positions from this field.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private Context context;

    private HomeRealTimeListAdapter adapter;

    public HomeRealTimeViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindData(List<NewsBean> data) {
        newsList = data;
        adapter = new HomeRealTimeListAdapter(newsList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The divider is added only once, because the RecyclerView outlives rebinds and adding one
        // on every bind would stack dividers.
        if (mRvRealTime.getItemDecorationCount() == 0) {
            mRvRealTime.addItemDecoration(new RecycleViewDivider(context));
        }
        // No layout manager is set here, unlike the other home list rows. A RecyclerView lays out
        // nothing without one, so it has to come from outside this method.
        mRvRealTime.setAdapter(adapter);

        btnMore.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The check is on MainActivity, but the navigation call goes through BaseActivity.
                // In any other host the button does nothing.
                if (context instanceof MainActivity) {
                    Bundle bundle = new Bundle();
                    // The extra is stored as an int under the key index.
                    bundle.putInt("index", 1);
                    ((BaseActivity) context).navigateWithExtras(NewsActivity.class, bundle);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle extras = new Bundle();
                // NewId carries the tapped entry's id as a String; an id of 7 is sent as the text
                // 7.
                extras.putString("NewId", newsList.get(i).getId() + "");
                ((BaseActivity) context).navigateWithExtras(NewsDetailActivity.class, extras);
            }
        });
    }
}
