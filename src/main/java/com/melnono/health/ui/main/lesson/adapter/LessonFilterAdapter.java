/*
 * Renders filter options and marks the selected ones: a selected option's text takes the accent
 * color and its check icon is shown, while an unselected option gets grey text and a hidden icon.
 * btn_main is registered as a child-click target, so taps are reported through the adapter's
 * item-child-click listener.
 */
package com.melnono.health.ui.main.lesson.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.LessonFiltrateBean;

import java.util.List;

public class LessonFilterAdapter extends BaseQuickAdapter<LessonFiltrateBean,BaseViewHolder>{

    public LessonFilterAdapter(@Nullable List<LessonFiltrateBean> data) {
        super(R.layout.recyclerview_item_filter_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonFiltrateBean item) {
        convertFilter(helper,item);
    }

    protected void convertFilter(BaseViewHolder holder,LessonFiltrateBean bean){
        holder.setText(R.id.tv_value,bean.value);
        // Both branches set the color and the icon visibility, so a recycled row never keeps
        // another option's selected look.
        if(bean.isSelect){
            holder.setTextColor(R.id.tv_value, TApplication.getInstance().
                    getResources().getColor(R.color.btn_color_55c5c3));
            holder.setVisible(R.id.iv_select,true);
        }else{
            holder.setTextColor(R.id.tv_value, TApplication.getInstance().
                    getResources().getColor(R.color.text_color_666666));
            holder.setVisible(R.id.iv_select,false);
        }
        holder.addOnClickListener(R.id.btn_main);
    }

}
