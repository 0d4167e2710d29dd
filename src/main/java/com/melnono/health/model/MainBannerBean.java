package com.melnono.health.model;

import java.io.Serializable;

/**
 * A banner picture of the home, lesson and meeting tabs.
 */
public class MainBannerBean implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
