package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

/**
 * The city picker's reply. It holds a list of popular cities and a list of provinces, each
 * province carrying its own cities in CityBean.cities.
 */
public class SelectCityBean implements Serializable {

    private List<CityBean> popularCities;
    private List<CityBean> provincesCities;

    public List<CityBean> getPopularCities() {
        return popularCities;
    }

    public List<CityBean> getProvincesCities() {
        return provincesCities;
    }
}
