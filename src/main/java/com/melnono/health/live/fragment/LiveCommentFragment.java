/*
 * Shows the comments of one live broadcast and lets a logged-in user post new ones. newInstance
 * stores the live id in the arguments, and onActivityCreated reads it back, builds the adapter
 * over the comments list, connects the refresh layout callbacks and the send button to
 * LiveCommentPresenter, then requests the first page. The presenter answers through the
 * LiveCommentView methods: showComments replaces the list, appendComments adds to it, and
 * refreshComments reloads from page 1 after a send. onActivityCreated must run before any of those
 * callbacks, because it creates comments and adapter.
 */
package com.melnono.health.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.adapter.LiveCommentAdapter;
import com.melnono.health.live.presenter.LiveCommentPresenter;
import com.melnono.health.live.view.LiveCommentView;
import com.melnono.health.model.LiveCommentBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播评论
 */

public class LiveCommentFragment extends BaseFragment implements LiveCommentView {
    /**
     * Created once in onActivityCreated and passed to the adapter. After that it is only cleared
     * or added to, never reassigned.
     */
    private List<LiveCommentBean> comments;
    private String liveId;
    private LiveCommentAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ed_message)
    EditText edMessage;
    @BindView(R.id.btn_send)
    ImageView btnSend;
    @BindView(R.id.rvl)
    RecyclerView mRvl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_comment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can return its own LiveCommentPresenter. The
        // casts to LiveCommentPresenter in this class depend on that type.
        return newPresenter();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The "liveId" key written here must match the key read in onActivityCreated.
     */
    public static LiveCommentFragment newInstance(String liveId) {
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        LiveCommentFragment fragment = new LiveCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, liveId stays null and is still passed to every presenter call below.
        if (bundle != null) {
            liveId = bundle.getString("liveId");
        }
        refreshLayout.a(false);
        comments = new ArrayList<>();
        adapter = new LiveCommentAdapter(comments);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRvl.setAdapter(adapter);
        // The a callback asks for the next page. The b callback first resets the presenter's
        // currentPage to 1, so that load starts again from the first page.
        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                ((LiveCommentPresenter) presenter).loadMoreComments(liveId);
            }

            @Override
            public void b(j refreshlayout) {
                ((LiveCommentPresenter) presenter).currentPage = 1;
                ((LiveCommentPresenter) presenter).loadComments(liveId);
            }
        });
        ((LiveCommentPresenter) presenter).loadComments(liveId);

        btnSend.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String content = edMessage.getText().toString();
                // Nothing is sent unless checkLogin passes. Empty text is dropped and the field is
                // left as it was.
                if (checkLogin()) {
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The field is cleared before the request is made. The list is reloaded later,
                    // through refreshComments.
                    edMessage.setText(null);
                    ((LiveCommentPresenter) presenter).sendMessage(liveId, content);
                }

            }
        });
    }


    protected LiveCommentPresenter newPresenter() {
        return new LiveCommentPresenter(this);
    }

    @Override
    public void showComments(List<LiveCommentBean> list, boolean hasMore) {
        // A null list leaves the current comments and the refresh layout untouched. Any non-null
        // list, even an empty one, replaces every item.
        if (list != null) {
            comments.clear();
            comments.addAll(list);
            refreshLayout.g();
            // hasMore is passed on to refreshLayout.a, the same call that setup makes with false.
            if (hasMore) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendComments(List<LiveCommentBean> list, boolean hasMore) {
        // list must not be null, because addAll throws NullPointerException on null. New items go
        // after the ones already shown.
        comments.addAll(list);
        refreshLayout.h();
        if (hasMore) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComments(boolean sent) {
        // Only sent == true reloads from page 1 and scrolls to the top. false does nothing.
        if (sent) {
            ((LiveCommentPresenter) presenter).currentPage = 1;
            ((LiveCommentPresenter) presenter).loadComments(liveId);
            mRvl.scrollToPosition(0);
        }
    }
}
