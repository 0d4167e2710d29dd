/*
 * Shows a course's comments as a RecyclerView list with one extra footer row after the last
 * comment. setComments swaps in the list and refreshes, and getItemCount adds the footer only when
 * there is at least one comment. getItemViewType picks the footer type from the inherited
 * hasMore() flag. Binding a loading footer calls the inherited load-more listener, so reaching the
 * end of the list asks the hosting screen for the next page, which it then passes back through
 * setComments.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.CommentBean;
import com.melnono.health.ui.adapter.BaseListAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.lesson.viewholder.CommentViewHolder;
import com.melnono.health.ui.viewholder.BaseFootViewHolder;
import com.melnono.health.ui.viewholder.EndViewHolder;

import java.util.List;

//课程详情评论列表adapter
public class CommentListAdapter extends BaseListAdapter {
    private Context context;

    /**
     * Held by reference, not copied, so the caller's list is what gets shown; null or empty gives
     * no rows at all, not even a footer.
     */
    private List<CommentBean> comments;

    public CommentListAdapter(Context context) {
        this.context = context;

    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;

        // Every row is redrawn, including the footer, whose type can change with hasMore().
        notifyDataSetChanged();
    }

    //1: 评论条目，2: 加载中尾部，3: 到底尾部
    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1, 2 or 3.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_lesson_comment_list,
                        parent, false), context);
                break;
            case 2:
                viewHolder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view,
                        parent, false), context);
                break;
            case 3:
                viewHolder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end,
                        parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindComment(comments.get(position));
            // The like listener is only handed to the row once setListener has supplied one.
            if (listener != null) {
                ((CommentViewHolder) holder).setOnCommentLikeListener(listener);
            }
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatus("正在加载中...");
            // Paging is driven by binding: each time the loading footer is bound, onLoadMore
            // fires, so it can fire again for the same page if the footer is rebound.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (comments == null || comments.size() == 0) {
            return 0;
        }
        // For example, 5 comments give 6 rows: positions 0 to 4 are comments and position 5 is the
        // footer.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the comment count is the footer; with 5 comments, position 5
        // returns 2 while hasMore() holds and 3 once it does not.
        if (position == comments.size()) {
            if (hasMore()) {
                return 2;
            } else {
                return 3;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Passed to each comment row on bind; while null, rows get no like listener.
     */
    CommentViewHolder.OnCommentLikeListener listener;

    public void setListener(CommentViewHolder.OnCommentLikeListener listener) {
        this.listener = listener;
    }
}
