/*
 * Fills one comment row of a BaseQuickAdapter list with the avatar, nickname, time, text and like
 * count. It also registers the comment and like buttons as child-click targets, so the hosting
 * screen handles taps on them through the adapter's item-child-click listener rather than through
 * the row click.
 */
package com.melnono.health.ui.main.lesson.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.CommentBean;
import com.melnono.health.util.ImageLoader;

public class CoureDetailCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    protected CoureDetailCommentAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        convertComment(helper, item);
    }

    protected void convertComment(BaseViewHolder holder, CommentBean commentBean) {
        // The avatar is loaded center-cropped using the application instance as context.
        ImageLoader.loadCenterCrop(TApplication.getInstance(), commentBean.avatar, holder.getView(R.id.iv_user_avater));
        holder.setText(R.id.tv_name, commentBean.getNickname());
        holder.setText(R.id.tv_time, commentBean.getCreateTime());
        holder.setText(R.id.tv_comment, commentBean.getMessage());
        // The like count is written whether or not the current user has liked the comment.
        if (!commentBean.currentUserLiked) {
            if (commentBean.getLikeCount() > 0) {
                // The int count is turned into text by string concatenation, so 0 shows as "0".
                holder.setText(R.id.btn_like,commentBean.getLikeCount()+"");
            } else {
                holder.setText(R.id.btn_like, commentBean.getLikeCount()+"");
            }
        } else {
            holder.setText(R.id.btn_like, commentBean.getLikeCount()+"");
        }
        // Clicks on these two views are reported with the row position, letting the listener look
        // up the comment.
        holder.addOnClickListener(R.id.btn_comment);
        holder.addOnClickListener(R.id.btn_like);
    }
}
