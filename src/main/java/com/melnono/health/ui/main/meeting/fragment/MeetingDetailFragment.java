/*
 * Shows one block of meeting detail text passed in through the fragment arguments. newInstance
 * stores the text under the key "value". Once the activity is created, onActivityCreated reads it
 * back and either shows the placeholder or gives that single string to a list adapter.
 */
package com.melnono.health.ui.main.meeting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailFragment  extends BaseFragment {
    /**
     * Stays null when no arguments were set, which leads to the placeholder.
     */
    private String content;
    private MeetingDetailViewAdapter adapter;
    @BindView(R.id.rlv_web)
    ChildRecyclerView rvWeb;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    public static MeetingDetailFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("value", content);
        MeetingDetailFragment fragment = new MeetingDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            content=bundle.getString("value");
        }

        // TextUtils.isEmpty is true for both null and "", so a missing argument and a blank string
        // both end up here.
        if (TextUtils.isEmpty(content)){
            showEmptyView();
            mRlEmpty.setVisibility(View.VISIBLE);
        }else {
            // The adapter takes a list, so the string becomes a one-element list; for example,
            // content "abc" gives exactly one row.
            List<String> contentList = new ArrayList<>();
            contentList.add(content);
            adapter = new MeetingDetailViewAdapter(contentList);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rvWeb.setAdapter(adapter);
        }

    }

    /**
     * Sets the placeholder image and the "no content yet" text; the caller then makes the
     * container visible.
     */
    private void showEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("暂无内容");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; everything shown comes from the argument.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_detail_item;
    }

    @Override
    public void showMessage(String data) {

    }

}
