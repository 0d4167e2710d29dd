package com.melnono.health.model;

import java.io.Serializable;

/**
 * Study statistics that are read-only once Gson fills them: today's study time, a day count and a
 * total time.
 */
public class StudyTimeBean implements Serializable {

    /**
     * Seconds.
     */
    private int todayStudyTime;
    private int keepStudyDays;
    private int totalStudyTime;

    public int getTodayStudyTime() {
        return todayStudyTime;
    }

    public int getKeepStudyDays() {
        return keepStudyDays;
    }

    public int getTotalStudyTime() {
        return totalStudyTime;
    }
}
