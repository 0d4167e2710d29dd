/*
 * Carries one list of DictionaryBean entries, the top searches, read through its only getter.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class TopSearchesBean implements Serializable {

    private List<DictionaryBean> top_searches;

    public List<DictionaryBean> getTop_searches() {
        return top_searches;
    }
}
