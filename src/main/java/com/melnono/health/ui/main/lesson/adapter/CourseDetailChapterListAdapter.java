/*
 * Lists a course's chapters, drawing the chapter name in the primary color when its isPlay flag is
 * set and in dark grey otherwise. The view with id min is registered as a child-click target, so
 * the hosting screen learns which chapter was tapped through the adapter's item-child-click
 * listener.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.ChaptersBean;

import java.util.List;

public class CourseDetailChapterListAdapter extends BaseQuickAdapter<ChaptersBean, BaseViewHolder> {
    public CourseDetailChapterListAdapter(@Nullable List<ChaptersBean> data) {
        super(R.layout.recyclerview_item_course_detail_chapter_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChaptersBean item) {
        convertChapter(helper, item);
    }

    protected void convertChapter(BaseViewHolder holder, ChaptersBean chaptersBean) {
        // Both branches set the color, because a recycled row would otherwise keep the color of
        // the chapter it showed before.
        if (chaptersBean.isPlay) {
            holder.setTextColor(R.id.tv_course_name, TApplication.getInstance().getResources()
                    .getColor(R.color.colorPrimary));
        } else {
            holder.setTextColor(R.id.tv_course_name, TApplication.getInstance().getResources()
                    .getColor(R.color.text_color_333333));
        }
        holder.setText(R.id.tv_course_name, chaptersBean.getName());
        holder.addOnClickListener(R.id.min);
    }

}
