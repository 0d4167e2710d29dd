// Stand-in for AMap's location client (com.amap.api.location): there is no positioning here, so while
// started it reports, at once and then every interval, the city set in the system property "amap.city",
// or a failure when that is unset.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String city = System.getProperty("amap.city");
            handler.postDelayed(this, option.interval);
            if (listener != null) {
                listener.onLocationChanged(city == null || city.isEmpty()
                        ? new AMapLocation(12, null, "no location: amap.city is not set")
                        : new AMapLocation(0, city, "success"));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
