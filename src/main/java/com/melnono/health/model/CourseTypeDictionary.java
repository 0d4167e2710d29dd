/*
 * Serializable wrapper that holds the list of course-type dictionary entries under course_type.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class CourseTypeDictionary implements Serializable {

    private List<DictionaryBean> course_type;

    /**
     * Returns null until the list is set or filled from the data.
     */
    public List<DictionaryBean> getCourse_type() {
        return course_type;
    }

    public void setCourse_type(List<DictionaryBean> course_type) {
        this.course_type = course_type;
    }

}
