package com.melnono.health.ui.main.lesson.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CourseBean;

import java.util.List;

/**
 * 视图层(根据实际情况添加方法)
 */
public interface CourseListView extends MessageView {
    /**
     * Both calls carry one page of courses together with the same hasMore flag.
     */
    void showCourses( List<CourseBean> beanList, boolean hasMore);

    void showMoreCourses(List<CourseBean> beanList, boolean hasMore);
}
