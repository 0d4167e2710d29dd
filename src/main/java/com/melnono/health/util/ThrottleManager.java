/*
 * Keeps one ThrottleEntry per key in a list, found by linear search and created on first use, and
 * forwards each check to that entry.
 */
package com.melnono.health.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 防抖管理器
 */
public class ThrottleManager {

    private List<ThrottleEntry> entries;

    public ThrottleManager () {
        entries = new ArrayList<>();
    }

    public boolean shouldThrottle (Object source) {
        String key;
        if (source == null) {
            // without a source, the calling method's name is used as the key
            StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
            key = traceElements[2].getMethodName();
        } else {
            // Sources whose toString text is equal share one entry.
            key = source.toString();
        }

        for (ThrottleEntry entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry.checkInterval();
            }
        }

        // Entries are never removed, so the list grows by one for each new key.
        ThrottleEntry entry = new ThrottleEntry(key);
        entries.add(entry);
        return entry.checkInterval();
    }
}
