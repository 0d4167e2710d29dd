package com.melnono.health.model;

import java.io.Serializable;

/**
 * A health article, in lists and in full.
 */
public class ShareHealthListBean implements Serializable {

    public String id;
    public String title;
    public String summary;
    /**
     * HTML.
     */
    public String content;
    public String author;
    public String imgUrl;
    public boolean isCollect;
}
