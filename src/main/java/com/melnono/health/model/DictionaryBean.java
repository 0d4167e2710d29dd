/*
 * An id and name pair with a public pick flag. Gson can fill it, the setters let code build
 * entries too, and Serializable lets it go in extras.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class DictionaryBean implements Serializable {

    private String id;
    private String name;
    /**
     * Set by the list that shows it as picked.
     */
    public boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
