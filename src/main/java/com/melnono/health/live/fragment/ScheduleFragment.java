/*
 * Shows one schedule text passed as the "value" argument, or an empty-state placeholder when that
 * text is null or empty. There is no presenter. The text is wrapped in a one-item list for
 * MeetingDetailViewAdapter.
 */
package com.melnono.health.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.ui.main.meeting.adapter.MeetingDetailViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程安排
 */

public class ScheduleFragment extends BaseFragment {
    /**
     * Schedule content read from the arguments. It is null when no arguments were given.
     */
    private String value;
    @BindView(R.id.rlv_web)
    RecyclerView rvWeb;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private MeetingDetailViewAdapter adapter;

    public static ScheduleFragment newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("value", value);
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_schedule;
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
            value = bundle.getString("value");
        }
        // TextUtils.isEmpty treats null and "" the same way, so a missing argument also shows the
        // placeholder.
        if (TextUtils.isEmpty(value)) {
            showEmptyView();
            // showEmptyView only sets the image and text. The container is made visible here.
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            // The adapter takes a list, so the single string becomes a one-element list.
            List<String> values = new ArrayList<>();
            values.add(value);
            adapter = new MeetingDetailViewAdapter(values);
            // Items fade in using the alpha animation.
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rvWeb.setAdapter(adapter);
        }

    }

    /**
     * Fills the empty state with a fixed image and the text "暂无内容" (no content).
     */
    private void showEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("暂无内容");
    }
}
