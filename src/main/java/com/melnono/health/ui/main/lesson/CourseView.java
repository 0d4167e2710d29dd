/*
 * Callbacks through which CoursePresenter hands a course's intro, order result, chapter list and
 * favorite state to the screen. Failures arrive through the inherited showMessage.
 */
package com.melnono.health.ui.main.lesson;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CourseBean;

import java.util.List;

public interface CourseView extends MessageView {
    void showCourseIntro(CourseBean course);
    void showOrder(BaseCommonBean t);
    void showCategories(List<ChaptersBean> categories);
    void showFavorite(boolean flag);
    void onFavoriteChanged();
}
