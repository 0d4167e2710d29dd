package com.melnono.health.ui.main.lesson.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CommentBean;

import java.util.List;

/**
 * 视图层(根据实际情况添加方法)
 */
public interface CourseDetailView extends MessageView {

    void showChapter(ChaptersBean chaptersBean);

    void showChapters(List<ChaptersBean> chaptersBeen);

    void showComment(CommentBean commentBean);

    /**
     * Comments arrive page by page, and each page carries a hasMore flag.
     */
    void showComments(List<CommentBean> beanList, boolean hasMore);

    void showFavorite(boolean collected);

    void onFavoriteChanged();

}
