/*
 * Tracks the last accepted time for one key and reports any call within one second of it as
 * throttled.
 */
package com.melnono.health.util;

import java.util.Calendar;

/**
 * 防抖
 */

public class ThrottleEntry {

    private String key;
    private long lastTime = 0;

    public ThrottleEntry (String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public boolean checkInterval () {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        long milliseconds = currentTime - lastTime;

        // The first call passes because lastTime starts at 0; a call 1000 ms after the last
        // acceptance is still throttled, while one at 1001 ms passes. Throttled calls leave
        // lastTime unchanged.
        if (milliseconds <= 1000) {
            return true;
        }

        lastTime = currentTime;
        return false;

    }

}
