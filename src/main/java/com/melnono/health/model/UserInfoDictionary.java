/*
 * Groups six DictionaryBean lists, one per profile choice. Three are private and read through
 * getters; the other three are public fields.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

/**
 * The choice lists of the profile forms, by dictionary key.
 */
public class UserInfoDictionary implements Serializable {

    private List<DictionaryBean> education_background;
    private List<DictionaryBean> certification_type;
    private List<DictionaryBean> chinese_nation;
    /**
     * These three have no getter and are read as public fields.
     */
    public List<DictionaryBean> occupation;
    public List<DictionaryBean> duties;
    public List<DictionaryBean> professional_title;

    public List<DictionaryBean> getEducation_background() {
        return education_background;
    }

    public List<DictionaryBean> getCertification_type() {
        return certification_type;
    }

    public List<DictionaryBean> getChinese_nation() {
        return chinese_nation;
    }
}
