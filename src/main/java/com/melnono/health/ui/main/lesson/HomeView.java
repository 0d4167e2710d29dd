/*
 * Receives HomePresenter's results, one method per request: course types, study time,
 * subscription, banners, learning courses and the records of the all-courses page. Failures come
 * through the inherited showMessage.
 */
package com.melnono.health.ui.main.lesson;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.CourseTypeDictionary;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.StudyTimeBean;
import com.melnono.health.model.UserCourseBean;

import java.util.List;

public interface HomeView extends MessageView {
    void showCourseTypes(CourseTypeDictionary t);
    void showStudyTime(StudyTimeBean t);
    void showSubscription(UserCourseBean t);
    void showBanners(List<MainBannerBean> banners);
    void showLearnCourses(List<CourseBean> courses);
    void showAllCourses(List<CourseBean> courses);
}
