/*
 * Shows a paged list of comments for one course and lets the user like or unlike them.
 * onActivityCreated reads the course id from the "CourseId" argument and builds a
 * CommentListAdapter with this fragment as both its like listener and its load-more listener. It
 * then asks the CommentPresenter for comments. Each page arrives in showComments and is appended
 * to the comments list. onLoadMore asks the presenter to load again, reload clears the list and
 * resets the presenter's currentPage to 1, and showLiked and showUnliked swap the returned bean
 * into the list.
 */
package com.melnono.health.ui.main.lesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CommentBean;
import com.melnono.health.ui.adapter.BaseListAdapter;
import com.melnono.health.ui.main.lesson.adapter.CommentListAdapter;
import com.melnono.health.ui.main.lesson.presenter.CommentPresenter;
import com.melnono.health.ui.main.lesson.view.CommentView;
import com.melnono.health.ui.main.lesson.viewholder.CommentViewHolder;
import com.melnono.health.widget.view.RecycleViewDivider;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements CommentView,
        BaseListAdapter.LoadMoreListener,
        CommentViewHolder.OnCommentLikeListener {

    @BindView(R.id.rvl) ChildRecyclerView mRv;

    private int courseId;
    /**
     * Accumulates every page shown so far. After each non-empty page the whole list is passed to
     * the adapter with setComments.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private CommentListAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    public static MessageFragment newInstance(int courseId) {
        Bundle args = new Bundle();
        args.putInt("CourseId", courseId);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args!= null) {
            courseId = args.getInt("CourseId");
        }
        // showComments uses the adapter and the recycler view, so both are set up before the load
        // below is started.
        layoutManager = new LinearLayoutManager(context);
        adapter = new CommentListAdapter(context);
        adapter.setListener(this);
        adapter.setLoadMoreListener(this);

        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(new RecycleViewDivider(context));
        
        if (presenter!= null) {
            ((CommentPresenter)presenter).loadComments(courseId);
        }
    }

    /**
     * Clears and refreshes only when there is something to clear; an already empty list is left
     * alone.
     */
    public void clearComments() {
        if (comments!= null && comments.size() > 0) {
            comments.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the list again from page 1, e.g. after a comment was posted.
     */
    public void reload() {
        // The order matters: the old pages are dropped before the page number is reset and the
        // first page is requested. This keeps the new page from being appended after stale
        // entries.
        clearComments();
        ((CommentPresenter)presenter).currentPage = 1;
        ((CommentPresenter)presenter).loadComments(courseId);
    }

    protected CommentPresenter createCommentPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void showComments(List<CommentBean> beanList, boolean hasMore) {
        if (beanList != null && beanList.size() > 0) {
            // For example, a page of 10 arriving after a page of 20 gives 30 entries. The hasMore
            // flag of the latest page decides whether the adapter offers more.
            comments.addAll(beanList);
            adapter.setHasMore(hasMore);
            adapter.setComments(comments);
            mRv.setVisibility(View.VISIBLE);
        } else if (comments.isEmpty()) {
            // A null or empty page hides the list only when no earlier pages were shown.
            mRv.setVisibility(View.GONE);
        } else {
            // An empty page after earlier pages keeps the list visible and turns off further
            // load-more.
            adapter.setHasMore(false);
        }
    }

    @Override
    public void showLiked(CommentBean commentBean) {
        // Replaces every comment whose messageId equals the returned bean's id with that bean.
        // Before the swap, id is copied into messageId and the bean is marked liked. Later lookups
        // by messageId, such as in onLikeClick, still match the new bean.
        for (int i=0; i<comments.size(); i++) {
            if (comments.get(i).getMessageId() == commentBean.id) {
                commentBean.setMessageId(commentBean.id);
                commentBean.currentUserLiked = true;
                comments.set(i, commentBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUnliked(CommentBean commentBean) {
        for (int i=0; i<comments.size(); i++) {
            // Does the same replacement as showLiked, but marks the bean as not liked.
            if (comments.get(i).getMessageId() == commentBean.id) {
                commentBean.setMessageId(commentBean.id);
                commentBean.currentUserLiked = false;
                comments.set(i, commentBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeClick(CommentBean item) {
        if (presenter != null) {
            // Requires a login. The item's current liked state chooses between unlike and like,
            // and both calls are keyed by course id and message id.
            if (checkLogin()) {
                if (item.currentUserLiked) {
                    ((CommentPresenter)presenter).unlikeComment(courseId, item.getMessageId());
                } else {
                    ((CommentPresenter)presenter).likeComment(courseId, item.getMessageId());
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page fetched is decided inside the presenter; reload resets its currentPage to 1.
        if(presenter != null && comments != null) {
            ((CommentPresenter)presenter).loadComments(courseId);
        }
    }
}
