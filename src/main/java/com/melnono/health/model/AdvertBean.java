/*
 * Plain holder for one advert's titles, type, name, info and an untyped attachment.
 */
package com.melnono.health.model;

public class AdvertBean {
    public String advertTitle;
    public String advertSubTitle;
    public int advertType;
    public String advertName;
    public String advertInfo;
    public Object attachment;
}
