/*
 * Serializable magazine entry with name, address, link, image and status.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class MagazineBean implements Serializable {

    public String id;
    public String name;
    public String address;
    public String link;
    public String imageUrl;
    public String createTime;
    public boolean status;


}
