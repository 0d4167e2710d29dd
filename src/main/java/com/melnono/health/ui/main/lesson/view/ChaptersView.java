/*
 * Defines a single callback through which a presenter hands a list of chapters to its view.
 */
package com.melnono.health.ui.main.lesson.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ChaptersBean;

import java.util.List;

public interface ChaptersView extends MessageView {

    void showChapters(List<ChaptersBean> chaptersBeen);

}
