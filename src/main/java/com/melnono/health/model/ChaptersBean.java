package com.melnono.health.model;

import java.io.Serializable;

/**
 * A chapter of a course, with its video stream and the course it belongs to.
 */
public class ChaptersBean implements Serializable {

    private int id;
    private String name;
    private String introduct;
    private String streamUrl;
    private CourseBean course;
    /**
     * Set by the chapter list on the chapter now playing.
     */
    public boolean isPlay;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduct() {
        return introduct;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public CourseBean getCourse() {
        return course;
    }
}
