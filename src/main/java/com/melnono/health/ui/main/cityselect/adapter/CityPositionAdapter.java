/*
 * Grid adapter for the location and hot-city rows, turning each CityBean into one
 * recyclerview_item_city_select_group cell that shows its area name.
 */
package com.melnono.health.ui.main.cityselect.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.CityBean;

import java.util.List;

public class CityPositionAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {


    public CityPositionAdapter(@Nullable List<CityBean> data) {
        super(R.layout.recyclerview_item_city_select_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        bindCity(helper, item);

    }

    protected void bindCity(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city_name, item.getAreaName());
        // Registering btn_city as a child click target is what makes the owning holder's
        // OnItemChildClickListener fire for this cell; the bean is also kept as the button's tag.
        helper.addOnClickListener(R.id.btn_city);
        helper.setTag(R.id.btn_city, item);
    }
}
