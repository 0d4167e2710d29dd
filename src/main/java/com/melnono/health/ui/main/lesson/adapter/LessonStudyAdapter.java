/*
 * Lists the courses being studied, each with its cover, its title and a progress text. The
 * progress text combines the learned-section count from the user's course record with the course's
 * total section count. The main view is registered as a child-click target, so taps are reported
 * through the adapter's item-child-click listener.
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

public class LessonStudyAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public LessonStudyAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.recyclerview_item_lesson_study_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        convertStudyCourse(helper, item);
    }


    protected void convertStudyCourse(BaseViewHolder holder, CourseBean bean) {
        ImageLoader.loadWithTransformColor(TApplication.getInstance(), bean.getCoverImage(), 5
                , holder.getView(R.id.iv_study_image));
        holder.setText(R.id.tv_course_name, bean.getTitle());

        int sectionCount = bean.getSectionCount();
        // For example, 3 learned sections out of 10 give "已学3节/共10节"; getUserCourse() must be
        // non-null here.
        holder.setText(R.id.tv_section_info, "已学" + bean.getUserCourse().getLearnedSectionCount() + "节" + "/共" + sectionCount + "节");
        holder.addOnClickListener(R.id.main);
    }

}
