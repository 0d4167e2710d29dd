package com.melnono.health.model;

import java.io.Serializable;

/**
 * A news item that is read-only once Gson fills it: id, title, detail text, date as sent and
 * category name. The snake_case field keeps the JSON key, and its getter follows that name.
 */
public class NewsBean implements Serializable {

    private int id;
    private String title;
    private String detail;
    private String createDate;
    private String category_name;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCategory_name() {
        return category_name;
    }
}
