// Stand-in for AMap's location fix (com.amap.api.location): error code 0 with the city, or an error.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String city;
    private final String errorInfo;

    AMapLocation(int errorCode, String city, String errorInfo) {
        this.errorCode = errorCode;
        this.city = city;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
