/*
 * Serializable answer to a questionnaire question, keyed by questionnaireId.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class AnswersBean implements Serializable {

    public String answer;
    public int questionnaireId;

    @Override
    public String toString() {
        return "{" +
            "answer=" + answer +
            ", questionnaireId=" + questionnaireId +
            '}';
    }
}
