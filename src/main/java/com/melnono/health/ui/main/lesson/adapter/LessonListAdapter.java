/*
 * Fills one course card per CourseBean with the cover, title, lecturer, section and learner
 * counts, a price or subscription label, and an action button. Both the whole card and the button
 * are registered as child-click targets, so the hosting screen can tell a card tap from a button
 * tap.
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

public class LessonListAdapter extends BaseQuickAdapter<CourseBean,BaseViewHolder>{
    public LessonListAdapter(@Nullable List<CourseBean> data) {
        super(com.melnono.health.R.layout.recyclerview_item_lesson_filter_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        convertCourse(helper,item);
    }

    protected void convertCourse(BaseViewHolder holder, CourseBean bean){
        // A null item skips all binding, and no click targets are registered for that row.
        if(bean!=null){
            ImageLoader.loadWithTransformColor(TApplication.getInstance(), bean.getCoverImage(), 5
                    , holder.getView(R.id.iv_lesson_logo));
            holder.setText(R.id.tv_title,bean.getTitle());
            // Without a lecturer, the two lecturer texts are not set at all.
            if (bean.getLecturer()!=null){
                holder.setText(R.id.tv_lecturer_name,bean.getLecturer().getName());
                holder.setText(R.id.tv_lecturer_education,bean.getLecturer().getEducation());
            }
            // For example, 12 sections and 300 subscriptions give "12讲 | 300人已学习".
            holder.setText(R.id.tv_lesson_info,bean.getSectionCount()+"讲"+" | "+
                    bean.getSubscriptionCount() + "人已学习");

            // Status 0 shows "免费" for a free course and the price string for a paid one; any other
            // status shows "已订阅" in both cases.
            if(bean.isFree()){
                holder.setText(R.id.tv_subscription,bean.getSubscriptionStatus()==0?"免费":"已订阅");
            }else{
                holder.setText(R.id.tv_subscription,bean.getSubscriptionStatus()==0? bean.getPrice():"已订阅");
            }

            // The button follows the same status: 0 gives "观看", and any other value gives "开始学习".
            if(bean.getSubscriptionStatus()==0){
                holder.setText(R.id.btn_subscription,"观看");
            }else{
                holder.setText(R.id.btn_subscription,"开始学习");
            }

            holder.addOnClickListener(R.id.rl_main);
            holder.addOnClickListener(R.id.btn_subscription);

        }

    }

}
