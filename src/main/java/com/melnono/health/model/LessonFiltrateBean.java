/*
 * Serializable course filter option with a selection flag.
 */
package com.melnono.health.model;

import java.io.Serializable;

/**
 * 课程筛选
 */
public class LessonFiltrateBean implements Serializable {

    public String value;
    public boolean isSelect = false;//未选中:false, 选中:true;

}
