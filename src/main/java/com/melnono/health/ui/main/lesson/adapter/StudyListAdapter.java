/*
 * Binds each CourseBean to one row of the study list layout: cover image, title, lecturer name and
 * education, section counts, a rounded-up progress percentage, and a button label that depends on
 * subscription status. BaseQuickAdapter calls convert for each row, and convert passes the row to
 * convertCourse. Because convertCourse is protected, a subclass can override the binding.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.CourseBean;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class StudyListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public StudyListAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.recyclerview_item_study_lesson_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        convertCourse(helper, item);
    }

    protected void convertCourse(BaseViewHolder helper, CourseBean course) {
        ImageLoader.loadWithTransformColor(TApplication.getInstance(), course.getCoverImage(), 5, helper.getView(R.id.iv_lesson_logo));
        helper.setText(R.id.tv_title, course.getTitle());
        helper.setText(R.id.tv_lecturer_name, course.getLecturer().getName());
        helper.setText(R.id.tv_lecturer_education, course.getLecturer().getEducation());
        helper.setText(R.id.tv_lesson_info, course.getSectionCount() + "节" + " | " + "已学" + course.getUserCourse().getLearnedSectionCount() + "节");
        // Divides learned sections by total sections and scales the result to percent. The cast to
        // double keeps the division from truncating. For example, 3 learned of 7 gives 42.857...,
        // which Math.ceil below turns into 43 for both the text and the progress bar.
        double progress = ((double)course.getUserCourse().getLearnedSectionCount() / course.getSectionCount()) * 100;
        helper.setText(R.id.tv_progess, "进度" + (int)Math.ceil(progress) + "%");
        helper.setProgress(R.id.progesss, (int)Math.ceil(progress));
        // A status of 0 gets the "watch" label, and any other value gets the "continue learning"
        // label.
        if (course.getSubscriptionStatus() == 0) {
            helper.setText(R.id.btn_subscription, "观看");
        } else {
            helper.setText(R.id.btn_subscription, "继续学习");
        }

        // Registers the row container for item-child clicks, so a listener set through
        // setOnItemChildClickListener receives taps on it along with the row position.
        helper.addOnClickListener(R.id.rl_health_main);
    }

}
