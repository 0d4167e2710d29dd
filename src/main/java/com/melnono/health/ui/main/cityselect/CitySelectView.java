/*
 * Presenter callbacks: the loaded city data here, plus messages inherited from MessageView.
 */
package com.melnono.health.ui.main.cityselect;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.SelectCityBean;

public interface CitySelectView extends MessageView {
    void showCities(SelectCityBean citiesBean);

}
