/*
 * Binds each CourseBean into a lesson row: cover, title, lecturer, section and subscriber counts,
 * plus a price label and button text that both switch on the subscription status.
 */
package com.melnono.health.ui.main.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.CourseBean;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class HomeLessonListAdapter extends BaseQuickAdapter {

    public HomeLessonListAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_home_lesson_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLessonItem(helper, (CourseBean) item);
    }

    protected void bindLessonItem(BaseViewHolder helper, CourseBean item) {
        ImageLoader.loadWithTransformColor(TApplication.getInstance(), item.getCoverImage(), 5, helper.getView(R.id.iv_lesson_logo));
        helper.setText(R.id.tv_title, item.getTitle());
        // With no lecturer, both lecturer fields are cleared.
        if (null != item.getLecturer()) {
            helper.setText(R.id.tv_lecturer_name, item.getLecturer().getName());
            helper.setText(R.id.tv_lecturer_education, item.getLecturer().getEducation());
        } else {
            helper.setText(R.id.tv_lecturer_name, "");
            helper.setText(R.id.tv_lecturer_education, "");
        }
        // Sections, then subscribers: 8 sections and 12 subscribers show "8讲 | 12人已学习".
        helper.setText(R.id.tv_lesson_info, item.getSectionCount() + "讲 | " + item.getSubscriptionCount() + "人已学习");
        // Status 0 shows "免费" for a free course or the price string for a paid one; any other
        // status shows "已订阅" whatever the price.
        if (item.isFree()) {
            helper.setText(R.id.tv_subscription, item.getSubscriptionStatus() == 0 ? "免费" : "已订阅");
        } else {
            helper.setText(R.id.tv_subscription, item.getSubscriptionStatus() == 0 ? item.getPrice() : "已订阅");
        }
        // The button text depends only on the status: 0 gives "观看", anything else "开始学习".
        if (item.getSubscriptionStatus() == 0) {
            helper.setText(R.id.btn_subscription, "观看");
        } else {
            helper.setText(R.id.btn_subscription, "开始学习");
        }
        // This uses the same click-target id as the health rows, so a handler can check
        // rl_health_main for both lists.
        helper.addOnClickListener(R.id.rl_health_main);
    }
}
