/*
 * Shows one course's cover image, title, price, lecturer and section and subscriber counts in a
 * summary row; a null course leaves the row unchanged.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.CourseBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.util.ImageLoader;

/**
 * 课程页面课程介绍ViewHolder
 */
public class LessonIntroViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_intro)
    ImageView ivIntro;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_lecturer_name)
    TextView tvLecturerName;

    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;

    @BindView(R.id.tv_price)
    TextView tvPrice;


    public LessonIntroViewHolder(View itemView) {
        super(itemView);
    }

    public void bindCourse(CourseBean course) {
        if (course != null) {
            // The cover is loaded through the app's own loader with the application context.
            ImageLoader.loadCenterCrop(TApplication.getInstance(), course.getCoverImage(), ivIntro);

            tvTitle.setText(course.getTitle());

            // A free course shows "免费" in place of its price text.
            if (course.isFree()) {
                tvPrice.setText("免费");
            } else {
                tvPrice.setText(course.getPrice());
            }
            // Without a lecturer the name text is left as it was.
            if (course.getLecturer() != null) {
                tvLecturerName.setText("讲师: " + course.getLecturer().getName());
            }
            // Joins the section count and subscriber count, for example 12 and 300 give "12节 |
            // 300人订阅".
            tvLessonTime.setText(course.getSectionCount() + "节 | " + course.getSubscriptionCount() + "人订阅");
        }
    }
}
