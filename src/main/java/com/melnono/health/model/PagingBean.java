package com.melnono.health.model;

import java.util.List;

/**
 * One page of a list, asked for with current and size.
 */
public class PagingBean<T> {
    private List<T> records;
    private int pages;
    private int current;

    public List<T> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public int getCurrent() {
        return current;
    }
}
