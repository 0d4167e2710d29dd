/*
 * A serializable weather record with two text fields, exposed only through getters.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class WeatherBean implements Serializable {

    private String weather;
    private String temp2;

    public String getWeather() {
        return weather;
    }

    public String getTemp2() {
        return temp2;
    }
}
