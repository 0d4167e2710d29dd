/*
 * Serializable questionnaire question for a live session.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class QuestionBean implements Serializable {
    public int id;
    public int liveId;
    public String title;
    public int type;
    public String content;
    /**
     * true means an answer is required, and false means it is optional.
     */
    public boolean isRequired;//是否必选，true必选，false选填
}
