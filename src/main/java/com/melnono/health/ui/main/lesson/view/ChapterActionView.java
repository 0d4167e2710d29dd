/*
 * Defines the callbacks a presenter uses to give its view a chapter list, a BaseCommonBean result
 * or an error text. It adds these to the methods inherited from MessageView.
 */
package com.melnono.health.ui.main.lesson.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ChaptersBean;

import java.util.List;

public interface ChapterActionView extends MessageView {

    void showChapters(List<ChaptersBean> chaptersBeen);

    void showCommonResult(BaseCommonBean commonResult);

    void showError(String error);

}
