/*
 * Callbacks that LiveCommentFragment implements. showComments replaces the list, appendComments
 * adds a page, and refreshComments reports whether a send succeeded so that the view can reload.
 */
package com.melnono.health.live.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.LiveCommentBean;

import java.util.List;

/**
 * 直播评论
 */

public interface LiveCommentView extends MessageView {
    /**
     * hasMore tells the view whether another page can be requested.
     */
    void showComments(List<LiveCommentBean> list , boolean hasMore);

    /**
     * refresh start
     * **/
    void refreshComments(boolean sent);
    /**
     *
     * append comments
     * **/
    void appendComments(List<LiveCommentBean> list , boolean hasMore );
}
