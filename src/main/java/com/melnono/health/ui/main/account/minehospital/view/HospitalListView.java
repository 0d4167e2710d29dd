/*
 * Callbacks for the paged hospital list: showHospitals replaces the rows, appendHospitals adds a
 * page, and canLoadMore tells whether another page exists.
 */
package com.melnono.health.ui.main.account.minehospital.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.HospitalBean;

import java.util.List;

public interface HospitalListView extends MessageView {
    void showHospitals(List<HospitalBean.hospitalInfoBean> hospitals, boolean canLoadMore);
    void appendHospitals(List<HospitalBean.hospitalInfoBean> hospitals, boolean canLoadMore);
}
