/*
 * Adapter that fills one row per CityBean, putting the bean's group mark in the title view and its
 * area name in the name view. convert passes each row to bindCity, so a subclass can change what
 * is bound by overriding one method.
 */
package com.melnono.health.ui.main.cityselect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.CityBean;

public class CityListAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    protected CityListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        bindCity(helper, item);
    }

    protected void bindCity(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_title, item.groupMark);
        helper.setText(R.id.tv_city_name, item.getAreaName());
    }
}
