/*
 * Binds each hospital record into one list row: the name and abbreviation fill two text views, and
 * the row's join button is registered so that its taps reach the adapter's child-click listener.
 */
package com.melnono.health.ui.main.account.minehospital.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.model.HospitalBean;

import java.util.List;

public class HospitalListAdapter extends BaseQuickAdapter<HospitalBean.hospitalInfoBean, BaseViewHolder> {

    public HospitalListAdapter(@Nullable List<HospitalBean.hospitalInfoBean> data) {
        super(R.layout.recyclerview_item_hospital_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalBean.hospitalInfoBean item) {
        bindHospital(helper, item);
    }

    /**
     * Protected, so a subclass can change how a row is bound while convert stays the single entry
     * point.
     */
    protected void bindHospital(BaseViewHolder helper, HospitalBean.hospitalInfoBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_short_name, item.abbr);
        helper.addOnClickListener(R.id.btn_join);
    }
}
