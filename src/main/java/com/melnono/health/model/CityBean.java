package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

    private String areaId;
    private String areaName;
    private boolean hotCity;
    /**
     * A province's cities.
     */
    private List<CityBean> cities;
    /**
     * Set by the city list: the group letter or title, and whether the row heads its group.
     */
    public String groupMark;
    public boolean isTop;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isHotCity() {
        return hotCity;
    }

    public void setHotCity(boolean hotCity) {
        this.hotCity = hotCity;
    }

    public List<CityBean> getCities() {
        return cities;
    }
}
