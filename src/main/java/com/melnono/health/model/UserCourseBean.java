/*
 * A serializable progress record whose four int fields are only read through getters. Nothing here
 * sets them, so each reads 0 until it is assigned.
 */
package com.melnono.health.model;

import java.io.Serializable;

/**
 * The user's progress in one course.
 */
public class UserCourseBean implements Serializable {

    private int courseId;
    private int lastChapteId;
    private int learnedSectionCount;
    private int learnedSeconds;

    public int getCourseId() {
        return courseId;
    }

    public int getLastChapteId() {
        return lastChapteId;
    }

    public int getLearnedSectionCount() {
        return learnedSectionCount;
    }

    public int getLearnedSeconds() {
        return learnedSeconds;
    }
}
