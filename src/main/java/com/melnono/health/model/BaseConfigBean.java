/*
 * Holds a host and an app version that can only be read here.
 */
package com.melnono.health.model;

public class BaseConfigBean {

    /**
     * There are no setters, so each getter returns null until something else fills this field.
     */
    private String host;
    private String appVersion;

    public String getHost() {
        return host;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
