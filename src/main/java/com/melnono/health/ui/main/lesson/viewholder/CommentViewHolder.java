/*
 * Binds one CommentBean to an avatar, name, time, text and like button, and forwards like taps to
 * an OnCommentLikeListener. bindComment fills the views and stores the comment as the like
 * button's tag. The click handler reads the comment back from that tag, so a tap reports whatever
 * comment was bound last to this row. A null comment leaves every view unchanged.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.CommentBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.widget.view.CircleImageView;

public class CommentViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_user_avater)
    CircleImageView civUserAvater;
    @BindView(R.id.tv_name)
    TextView tvNickName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.btn_comment)
    TextView btnComment;
    @BindView(R.id.btn_like)
    TextView btnLike;
    private Context context;
    private OnCommentLikeListener listener;

    public CommentViewHolder(View itemView,Context context) {
        super(itemView);
        this.context=context;
    }

    public void bindComment(CommentBean comment){
        if(comment!=null){
            // An empty or null avatar URL falls back to the bundled default head image instead of
            // starting a load.
            if(!TextUtils.isEmpty(comment.avatar)){
                ImageLoader.loadCenterCrop(TApplication.getInstance(),comment.avatar,civUserAvater);
            }else{
                civUserAvater.setImageResource(R.mipmap.ico_head_lawyer_no);
            }
            tvNickName.setText(comment.getNickname());
            tvTime.setText(comment.getCreateTime());
            tvComment.setText(comment.getMessage());
            // A count of zero sets no text here; the unliked branch below covers that case with
            // the placeholder label.
            if(comment.getLikeCount()>0){
                btnLike.setText(""+comment.getLikeCount());
            }
            // currentUserLiked picks the left drawable: filled when liked, outline otherwise. The
            // zeros passed to setCompoundDrawablesWithIntrinsicBounds clear the top, right and
            // bottom slots.
            if(comment.currentUserLiked){
                btnLike.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.ic_course_like, 0, 0, 0);
            }else{
                btnLike.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.ic_course_unlike, 0, 0, 0);
                if(comment.getLikeCount()>0){
                    btnLike.setText(""+comment.getLikeCount());
                }else{
                    btnLike.setText("赞");
                }
            }
            // The tag is overwritten on each bind, so a recycled row reports its new comment
            // rather than the one from its first use.
            btnLike.setTag(comment);
            btnLike.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                       CommentBean currentComment=(CommentBean)v.getTag();
                    // With no listener set, the tap is ignored.
                    if(listener!=null){
                        listener.onLikeClick(currentComment);
                    }
                }
            });
        }
    }

    public void setOnCommentLikeListener(OnCommentLikeListener listener){
        this.listener=listener;
    }

    public interface OnCommentLikeListener{
        void onLikeClick(CommentBean comment);

    }
}
