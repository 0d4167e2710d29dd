/*
 * Callbacks the course presenter reports to: showCourses replaces the list, showMoreCourses
 * appends to it, next says whether more pages exist, and messages come through MessageView.
 */
package com.melnono.health.ui.main.account.minestudy;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CourseBean;

import java.util.List;

public interface MyStudyView extends MessageView {

    void showCourses(List<CourseBean> courses, boolean next);
    void showMoreCourses(List<CourseBean> courses, boolean next);

}
