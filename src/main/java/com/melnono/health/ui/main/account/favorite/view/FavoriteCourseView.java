/*
 * Presenter-to-view callbacks for favorite courses: set replaces the list, append adds a page, and
 * hasNextPage flags whether more pages exist.
 */
package com.melnono.health.ui.main.account.favorite.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CourseBean;

import java.util.List;

public interface FavoriteCourseView extends MessageView {

    void setCourses(List<CourseBean> mItems, boolean hasNextPage);
    void appendCourses(List<CourseBean> mItems, boolean hasNextPage);
}
