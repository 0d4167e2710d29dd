package com.melnono.health.ui.main.lesson.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CommentBean;

import java.util.List;

/**
 * 视图层(根据实际情况添加方法)
 */
public interface CommentView extends MessageView {

    /**
     * MessageFragment appends each page and passes hasMore on to its adapter.
     */
    void showComments(List<CommentBean> beanList, boolean hasMore);

    /**
     * The liked and unliked calls carry the updated comment that replaces the matching row.
     */
    void showLiked(CommentBean commentBean);

    void showUnliked(CommentBean commentBean);

}
