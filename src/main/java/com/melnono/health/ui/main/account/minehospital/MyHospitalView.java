/*
 * The single callback through which MyHospitalPresenter hands back the loaded hospital, alongside
 * MessageView's messages.
 */
package com.melnono.health.ui.main.account.minehospital;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.HospitalBean;

public interface MyHospitalView extends MessageView {

    void showHospital(HospitalBean hospital);

}
