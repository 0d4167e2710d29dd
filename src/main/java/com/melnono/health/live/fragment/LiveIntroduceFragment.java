/*
 * Shows the title, host and start time of a live broadcast that is passed in as a serialized
 * LiveBean. The title gets a live or replay prefix depending on liveStatus. There is no presenter,
 * and the views are filled once in onActivityCreated.
 */
package com.melnono.health.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.LiveBean;
import com.melnono.health.util.DateUtil;

/**
 * 直播简介
 */

public class LiveIntroduceFragment extends BaseFragment {
    private LiveBean liveBean;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_host)
    TextView tvHost;

    public static LiveIntroduceFragment newInstance(LiveBean liveBean) {
        Bundle args = new Bundle();
        args.putSerializable("LiveBean", liveBean);
        LiveIntroduceFragment fragment = new LiveIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_introduce;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveBean = (LiveBean) bundle.getSerializable("LiveBean");
        }
        if (liveBean != null) {
            String title;
            // liveStatus 1 or 2 gets the live prefix, 3 or 4 gets the replay prefix, and any other
            // value shows the bare title. For example, status 3 with title "A" shows 【回放】A.
            if (liveBean.liveStatus == 1 || liveBean.liveStatus == 2) {
                title = "【直播中】" + liveBean.title;
            } else if (liveBean.liveStatus == 3 || liveBean.liveStatus == 4) {
                title = "【回放】" + liveBean.title;

            } else {
                title = liveBean.title;
            }
            tvTitle.setText(title);
            tvHost.setText(liveBean.host);
            // beginTimeS is in seconds and is scaled to milliseconds for formatDate. The L suffix
            // keeps the product in long arithmetic, so an int value of 1,700,000,000 becomes
            // 1,700,000,000,000 without overflowing.
            tvTime.setText(DateUtil.formatDate(liveBean.beginTimeS * 1000L));

        }
    }
}
