/*
 * Result callbacks for course search; SearchLessonFragment implements them, replacing its rows in
 * showResults and adding rows in appendResults.
 */
package com.melnono.health.ui.main.search.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CourseBean;

import java.util.List;

public interface SearchCourseView extends MessageView {
    void showResults(List<CourseBean> results, boolean hasMore);

    void appendResults(List<CourseBean> results, boolean hasMore);
}
