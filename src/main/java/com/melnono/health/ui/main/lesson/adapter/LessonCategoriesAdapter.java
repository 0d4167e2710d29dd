/*
 * Lists category names taken from ChaptersBean items, one text per row. The btn_main view is
 * registered as a child-click target, so the hosting screen learns which category was tapped
 * through the adapter's item-child-click listener.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.ChaptersBean;

import java.util.List;

public class LessonCategoriesAdapter extends BaseQuickAdapter<ChaptersBean, BaseViewHolder> {

    public LessonCategoriesAdapter(@Nullable List<ChaptersBean> data) {
        super(R.layout.recyclerview_item_categories_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChaptersBean item) {
        convertCategory(helper, item);
    }


    protected void convertCategory(BaseViewHolder holder, ChaptersBean bean) {
        holder.setText(R.id.tv_value, bean.getName());
        holder.addOnClickListener(R.id.btn_main);
    }
}
