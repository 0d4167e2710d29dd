// Stand-in for AMap's location options (com.amap.api.location): the mode and the repeat interval.
package com.amap.api.location;

public class AMapLocationClientOption {
    AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    long interval = 2000L;

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public enum AMapLocationMode {
        Battery_Saving
    }
}
