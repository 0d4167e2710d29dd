/*
 * Contract between HomePresenter and the home screen: one method per load, each taking the reply
 * exactly as the presenter cast it, with lists that may be empty or null and the unread count as a
 * boxed Long. Error text arrives through showMessage, inherited via MessageView.
 */
package com.melnono.health.ui.main.home;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.NewsBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.model.WeatherBean;

import java.util.List;

/**
 * 首页视图
 */
public interface HomeView extends MessageView {

    void showBanners(List<MainBannerBean> list);

    void showNews(List<NewsBean> list);

    void showShareHealth(List<ShareHealthListBean> list);

    void showCityList(SelectCityBean bean);

    void showWeather(WeatherBean bean);

    void showCourses(List<CourseBean> list);

    void showMeetings(List<MeetingBean> list);

    void showLives(List<LiveBean> list);

    void showUnreadCount(Long count);
}
